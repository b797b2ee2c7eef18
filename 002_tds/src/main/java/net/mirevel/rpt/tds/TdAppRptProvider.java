/*
 * Supplies the report engine with this application's runtime resources. Connections and the
 * dialect come from the platform context, logging goes through TdRptTdsLogger, and parameters are
 * the EtfHashMap registered in Rpt for the current run. Named data sources and direct DataSource
 * access are rejected with a RuntimeException.
 */
package net.mirevel.rpt.tds;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import javax.sql.DataSource;

import net.mirevel.rpt.adapter.ILog;
import net.mirevel.rpt.adapter.Rpt;
import net.mirevel.rpt.adapter.TdRptProvider;

import mirevel.context.Context;
import mirevel.db.dialect.Dialect;
import mirevel.engine.context.DB;
import mirevel.engine.context.Msg;

final class TdAppRptProvider implements TdRptProvider {

	public String getProviderName() {
		return "Mirevel-Tds-App-" + Msg.getAppName() + "-Provider";
	}

	public Connection getConnection() {
		try {
			return DB.getConnection();
		} catch (SQLException e) {
			// Wraps the checked SQLException so the interface method need not declare it.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public Connection getConnection(String dsid) {
		throw new RuntimeException("TDS上暂不支持多数据源,等报表功能完善后添加些功能"); 
	}
	
	public DataSource getDataSource() {
		throw new RuntimeException("TDS 原子函数中暂不支持直接使用DataSource");
	}

	public Dialect getDialect() {
		return (Dialect) Context.getInstance(Dialect.class);
	}

	public int getPageSize() {
		return 0;
	}

	public ILog getLog() {
		return new TdRptTdsLogger();
	}

	public Map<?, ?> getPara() {
		// Returns the map that TdTdsRptAtc.GenRpt registered through Rpt.setInstance before
		// generating the report.
		return (Map<?, ?>) Rpt.getInstance(EtfHashMap.class);
	}

	@Override
	public Map<?, ?> setPara(Map<?, ?> map) {
		return null;
	}
}
