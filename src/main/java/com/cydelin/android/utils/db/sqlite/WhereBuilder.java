package com.cydelin.android.utils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause: column comparisons (=, <, >, >=, !=, <>, LIKE...) joined by AND or OR, in the
 * order given. Values are kept apart from the SQL and bound as parameters.
 */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<Object> values = new ArrayList<Object>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().append("AND", column, op, value);
    }

    public WhereBuilder or(String column, String op, Object value) {
        return append("OR", column, op, value);
    }

    WhereBuilder append(String joint, String column, String op, Object value) {
        join(joint);
        // A null value is SQL NULL, which no comparison matches.
        sql.append(column).append(' ').append(op).append(value == null ? " NULL" : " ?");
        if (value != null) {
            values.add(value);
        }
        return this;
    }

    /**
     * Adds another builder's whole clause in parentheses, so its ORs stay together.
     */
    WhereBuilder append(String joint, WhereBuilder group) {
        join(joint);
        sql.append('(').append(group.sql).append(')');
        values.addAll(group.values);
        return this;
    }

    private void join(String joint) {
        if (sql.length() > 0) {
            sql.append(' ').append(joint).append(' ');
        }
    }

    /**
     * Returns the clause (empty if none) and adds its values to args, booleans as 1 and 0.
     */
    public String toSql(List<String> args) {
        for (Object value : values) {
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
        }
        return sql.toString();
    }
}
