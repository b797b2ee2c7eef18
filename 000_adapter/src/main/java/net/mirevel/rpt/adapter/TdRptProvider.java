package net.mirevel.rpt.adapter;

import java.sql.Connection;
import java.util.Map;

import javax.sql.DataSource;

import mirevel.db.dialect.Dialect;

/**
 * What a platform gives the report engine: its name, database, log and message data.
 */
public interface TdRptProvider {

	String getProviderName();

	Connection getConnection();

	Connection getConnection(String name);

	DataSource getDataSource();

	Dialect getDialect();

	int getPageSize();

	ILog getLog();

	Map<?, ?> getPara();

	Map<?, ?> setPara(Map<?, ?> map);
}
