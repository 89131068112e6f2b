// Part of the shizhefei DB stand-in (see com.shizhefei.db.DBExecutor): starts queries and deletes.
package com.shizhefei.db.sql;

public class SqlFactory {

    public static <T> QuerySql<T> find(Class<T> type) {
        return new QuerySql<>(type);
    }

    public static DeleteSql delete(Class<?> type) {
        return new DeleteSql(type);
    }
}
