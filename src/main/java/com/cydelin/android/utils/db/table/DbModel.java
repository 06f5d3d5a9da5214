package com.cydelin.android.utils.db.table;

import java.util.HashMap;

/**
 * One row of a DbModelSelector query: column name to text value.
 */
public class DbModel {

    private final HashMap<String, String> values = new HashMap<String, String>();

    public void add(String column, String value) {
        values.put(column, value);
    }

    public String getString(String column) {
        return values.get(column);
    }
}
