/*
 * Serves the report engine from the current MID transaction as one eager singleton. Connections
 * come from the current message context's database utility. Logging goes through TdRptMidLogger,
 * and parameters come from the EtfHashMap that Rpt holds. Named connections and data sources are
 * refused with UnsupportedOperationException.
 */
package net.mirevel.rpt.mid;

import com.hisun.exception.HiException;
import com.hisun.message.HiContext;
import com.hisun.message.HiMessageContext;

import java.sql.Connection;
import java.util.Map;

import javax.sql.DataSource;

import net.mirevel.rpt.adapter.ILog;
import net.mirevel.rpt.adapter.Rpt;
import net.mirevel.rpt.adapter.TdRptProvider;

import mirevel.db.dialect.Dialect;

class MidRptProvider implements TdRptProvider {

	@SuppressWarnings("unused")
	private MidRptProvider() {
	}

	private static TdRptProvider instance = new MidRptProvider();

	public static TdRptProvider getInstance() {
		return instance;
	}

	@Override
	public String getProviderName() {
		return "Mirevel-Mid-Rpt-Provider";
	}

	@Override
	public Connection getConnection() {
		HiMessageContext ctx = (HiMessageContext) HiContext.getCurrentContext();
		try {
			// The checked HiException is wrapped so callers of the interface see an unchecked
			// error.
			return ctx.getDataBaseUtil().getConnection();
		} catch (HiException e) {
			throw new RuntimeException("获取当前交易的数据库连接失败", e);
		}
	}

	@Override
	public Connection getConnection(String name) {
		throw new UnsupportedOperationException("MID平台不允许根据名称获取数据库连接");
	}

	@Override
	public DataSource getDataSource() {
		throw new UnsupportedOperationException("MID平台暂时不允许直接获取数据源,如有需要请与研发人员联系");
	}

	@Override
	public Dialect getDialect() {
		return null;
	}

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public ILog getLog() {
		// Each call returns a new logger, which resolves the message logger only when it is used.
		return new TdRptMidLogger();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Map<?, ?> getPara() {
		// Returns whatever Rpt holds under the EtfHashMap class key, cast to a raw Map.
		return (Map) Rpt.getInstance(EtfHashMap.class);
	}

	@Override
	public Map<?, ?> setPara(Map<?, ?> map) {
		return null;
	}
}
