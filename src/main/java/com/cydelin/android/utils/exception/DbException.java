package com.cydelin.android.utils.exception;

/**
 * A failed operation of the database layer (utils.db); it carries the SQLite or reflection error
 * that caused it.
 */
public class DbException extends Exception {

    private static final long serialVersionUID = 1L;

    public DbException(Throwable cause) {
        super(cause);
    }
}
