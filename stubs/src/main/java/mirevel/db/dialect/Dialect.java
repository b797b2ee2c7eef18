// Stand-in for the TDS engine's SQL dialect.
package mirevel.db.dialect;

public interface Dialect {
}
