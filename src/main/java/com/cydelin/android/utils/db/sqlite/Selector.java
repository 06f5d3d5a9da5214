/*
 * Builds a SELECT over one entity's table in toSql, which DbUtils calls with the table name and a
 * list that collects the bind values. The chained setters only record state: the condition in a
 * WhereBuilder, order terms in a growing string, and the limit and offset. columns stays * unless
 * DbModelSelector replaces it.
 */
package com.cydelin.android.utils.db.sqlite;

import java.util.List;

/**
 * A query on one entity's table: where/and/or, orderBy (repeatable, in any place of the chain),
 * limit and offset.
 */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where = new WhereBuilder();
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;
    private int offset;
    String columns = "*";

    Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * Starts the condition anew and drops any earlier where, and or or, so call it before and and
     * or.
     */
    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector where(WhereBuilder whereBuilder) {
        where = new WhereBuilder().append("AND", whereBuilder);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.append("AND", column, op, value);
        return this;
    }

    public Selector and(WhereBuilder whereBuilder) {
        where.append("AND", whereBuilder);
        return this;
    }

    public Selector or(String column, String op, Object value) {
        where.append("OR", column, op, value);
        return this;
    }

    public Selector orderBy(String column, boolean desc) {
        // Example: orderBy("a", true).orderBy("b", false) gives " ORDER BY a DESC, b ASC".
        orderBy.append(orderBy.length() == 0 ? " ORDER BY " : ", ").append(column).append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector offset(int offset) {
        this.offset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The SELECT on the given table; the values to bind are added to args.
     */
    public String toSql(String table, List<String> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM ").append(table);
        String clause = where.toSql(args);
        if (clause.length() > 0) {
            sql.append(" WHERE ").append(clause);
        }
        sql.append(orderBy);
        // A limit of -1 means no limit; offset(5) alone emits LIMIT -1 OFFSET 5, and SQLite treats
        // a negative limit as no bound.
        if (limit >= 0 || offset > 0) {
            sql.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
