// Stand-in for the TDS engine's database access: JDBC from the system property tds.db.url.
package mirevel.engine.context;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DB {

	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(System.getProperty("tds.db.url"));
	}
}
