package com.cydelin.android.utils.db.sqlite;

import android.text.TextUtils;

/**
 * A query for some columns of an entity's table; its rows come back as DbModels.
 */
public class DbModelSelector extends Selector {

    private DbModelSelector(Class<?> entityType) {
        super(entityType);
    }

    public static DbModelSelector from(Class<?> entityType) {
        return new DbModelSelector(entityType);
    }

    public DbModelSelector select(String... columns) {
        this.columns = TextUtils.join(",", columns);
        return this;
    }

    @Override
    public DbModelSelector where(String column, String op, Object value) {
        super.where(column, op, value);
        return this;
    }
}
