// Part of the shizhefei DB stand-in (see com.shizhefei.db.DBExecutor): deletes the stored objects
// of one class that meet all its conditions.
package com.shizhefei.db.sql;

public class DeleteSql extends Where<DeleteSql> {
    DeleteSql(Class<?> type) {
        super(type);
    }
}
