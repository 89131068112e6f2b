// Part of the shizhefei DB stand-in (see com.shizhefei.db.DBExecutor): a query for the stored
// objects of one class that meet all its conditions.
package com.shizhefei.db.sql;

public class QuerySql<T> extends Where<QuerySql<T>> {
    QuerySql(Class<T> type) {
        super(type);
    }
}
