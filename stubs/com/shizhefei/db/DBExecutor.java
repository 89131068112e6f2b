// Stand-in for the shizhefei DB library's executor (com.shizhefei.db), which no registry serves.
// Written from the app's calls: stores objects in SQLite, one table per class (@Table name, one
// column per non-static field, the @Id field as key), and finds and deletes them; every value goes
// to SQLite as a parameter.
package com.shizhefei.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.shizhefei.db.annotation.Id;
import com.shizhefei.db.annotation.Table;
import com.shizhefei.db.sql.DeleteSql;
import com.shizhefei.db.sql.QuerySql;
import com.shizhefei.db.sql.Where;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DBExecutor {
    private static DBExecutor instance;

    private final SQLiteOpenHelper helper;
    private final Set<Class<?>> created = new HashSet<>();

    private DBExecutor(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "shizhefei_db.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBExecutor getInstance(Context context) {
        if (instance == null) {
            instance = new DBExecutor(context);
        }
        return instance;
    }

    /** Stores the object; a new row when its id is 0 (the id given is then set on it), else replaced. */
    public synchronized boolean insert(Object bean) {
        SQLiteDatabase db = table(bean.getClass());
        ContentValues values = new ContentValues();
        Field idField = idField(bean.getClass());
        try {
            for (Field f : fields(bean.getClass())) {
                Object v = f.get(bean);
                if (f == idField && isAutoIncrement(f) && (v == null || ((Number) v).longValue() == 0)) {
                    continue;
                }
                put(values, f.getName(), v);
            }
            long row = db.insertWithOnConflict(tableName(bean.getClass()), null, values, SQLiteDatabase.CONFLICT_REPLACE);
            if (row != -1 && idField != null && !values.containsKey(idField.getName())) {
                setNumber(idField, bean, row);
            }
            return row != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized <T> List<T> findAll(Class<T> type) {
        return query(type, null, null);
    }

    public synchronized <T> T findById(Class<T> type, Object id) {
        List<T> list = query(type, idColumn(type) + " = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized <T> List<T> executeQuery(QuerySql<T> sql) {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) sql.getType();
        List<String> args = new ArrayList<>();
        return query(type, whereClause(sql, args), args.toArray(new String[0]));
    }

    public synchronized void execute(DeleteSql sql) {
        List<String> args = new ArrayList<>();
        String where = whereClause(sql, args);
        table(sql.getType()).delete(tableName(sql.getType()), where, args.toArray(new String[0]));
    }

    public synchronized void deleteAll(Class<?> type) {
        table(type).delete(tableName(type), null, null);
    }

    public synchronized void deleteById(Class<?> type, Object id) {
        table(type).delete(tableName(type), idColumn(type) + " = ?", new String[]{String.valueOf(id)});
    }

    public synchronized void delete(Object bean) {
        Field idField = idField(bean.getClass());
        try {
            deleteById(bean.getClass(), idField.get(bean));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private <T> List<T> query(Class<T> type, String where, String[] args) {
        List<T> result = new ArrayList<>();
        List<Field> fields = fields(type);
        Cursor c = table(type).query(tableName(type), null, where, args, null, null, null);
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T bean = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i)) {
                        read(f, bean, c, i);
                    }
                }
                result.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return result;
    }

    private static String whereClause(Where<?> sql, List<String> args) {
        Set<String> columns = new HashSet<>();
        for (Field f : fields(sql.getType())) {
            columns.add(f.getName());
        }
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < sql.getConditions().size(); i++) {
            String[] cond = sql.getConditions().get(i);
            if (!columns.contains(cond[0])) {
                throw new IllegalArgumentException("no column " + cond[0] + " in " + sql.getType().getName());
            }
            if (where.length() > 0) {
                where.append(" AND ");
            }
            Object value = sql.getValues().get(i);
            if (value == null && ("=".equals(cond[1]) || "!=".equals(cond[1]) || "<>".equals(cond[1]))) {
                where.append(cond[0]).append("=".equals(cond[1]) ? " IS NULL" : " IS NOT NULL");
            } else {
                where.append(cond[0]).append(' ').append(cond[1]).append(" ?");
                args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
            }
        }
        return where.length() == 0 ? null : where.toString();
    }

    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (created.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
            Field idField = idField(type);
            boolean first = true;
            for (Field f : fields(type)) {
                if (!first) {
                    sql.append(", ");
                }
                first = false;
                sql.append(f.getName()).append(' ').append(sqlType(f.getType()));
                if (f == idField) {
                    sql.append(" PRIMARY KEY");
                    if (isAutoIncrement(f)) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static String tableName(Class<?> type) {
        Table table = type.getAnnotation(Table.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field idField(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.isAnnotationPresent(Id.class)) {
                return f;
            }
        }
        throw new IllegalArgumentException(type.getName() + " has no @Id field");
    }

    private static String idColumn(Class<?> type) {
        return idField(type).getName();
    }

    private static boolean isAutoIncrement(Field f) {
        Id id = f.getAnnotation(Id.class);
        return id != null && id.autoIncrement();
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class || t == short.class || t == Short.class) {
            return "INTEGER";
        }
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static void put(ContentValues values, String key, Object v) {
        if (v == null) {
            values.putNull(key);
        } else if (v instanceof Integer || v instanceof Short) {
            values.put(key, ((Number) v).intValue());
        } else if (v instanceof Long) {
            values.put(key, (Long) v);
        } else if (v instanceof Boolean) {
            values.put(key, (Boolean) v ? 1 : 0);
        } else if (v instanceof Double || v instanceof Float) {
            values.put(key, ((Number) v).doubleValue());
        } else {
            values.put(key, String.valueOf(v));
        }
    }

    private static void setNumber(Field f, Object bean, long n) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(bean, (int) n);
        } else if (t == long.class || t == Long.class) {
            f.set(bean, n);
        }
    }

    private static void read(Field f, Object bean, Cursor c, int i) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            f.set(bean, c.getInt(i));
        } else if (t == long.class || t == Long.class) {
            f.set(bean, c.getLong(i));
        } else if (t == short.class || t == Short.class) {
            f.set(bean, c.getShort(i));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(bean, c.getInt(i) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(bean, c.getDouble(i));
        } else if (t == float.class || t == Float.class) {
            f.set(bean, c.getFloat(i));
        } else if (t == String.class) {
            f.set(bean, c.getString(i));
        }
    }
}
