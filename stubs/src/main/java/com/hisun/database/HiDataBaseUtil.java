// Stand-in for the MID platform's database access: one JDBC connection a transaction,
// opened from the system property mid.db.url.
package com.hisun.database;

import com.hisun.exception.HiException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class HiDataBaseUtil {

	private Connection connection;

	public Connection getConnection() throws HiException {
		try {
			if (connection == null) {
				connection = DriverManager.getConnection(System.getProperty("mid.db.url"));
			}
			return connection;
		} catch (SQLException e) {
			throw new HiException(e);
		}
	}
}
