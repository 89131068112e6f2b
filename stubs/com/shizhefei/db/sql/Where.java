// Part of the shizhefei DB stand-in (see com.shizhefei.db.DBExecutor): conditions joined with AND,
// each a column, an operator and a value that is passed to SQLite as a parameter.
package com.shizhefei.db.sql;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class Where<S extends Where<S>> {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "like");

    final Class<?> type;
    final List<String[]> conditions = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    Where(Class<?> type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    public S where(String column, String operator, Object value) {
        String op = operator.trim().toLowerCase();
        if (!OPERATORS.contains(op)) {
            throw new IllegalArgumentException("unsupported operator: " + operator);
        }
        conditions.add(new String[]{column, op});
        values.add(value);
        return (S) this;
    }

    public S and(String column, String operator, Object value) {
        return where(column, operator, value);
    }

    public Class<?> getType() {
        return type;
    }

    public List<String[]> getConditions() {
        return conditions;
    }

    public List<Object> getValues() {
        return values;
    }
}
