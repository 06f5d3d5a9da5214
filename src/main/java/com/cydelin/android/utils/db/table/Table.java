package com.cydelin.android.utils.db.table;

import com.cydelin.android.utils.db.DbUtils;
import com.cydelin.android.utils.exception.DbException;

/**
 * Table operations that callers run outside a DbUtils call chain.
 */
public final class Table {

    private Table() {
    }

    /**
     * Drops the entity's table with all its rows; the next use of the entity creates it anew.
     */
    public static void remove(DbUtils db, Class<?> entityType) {
        try {
            db.dropTable(entityType);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
