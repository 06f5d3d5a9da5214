/*
 * Maps annotated entity classes onto SQLite tables and runs saves, queries and deletes against
 * them. create keeps one instance per file path in a static map until destroy closes them all, and
 * each instance runs its operations one at a time by locking on itself. Every operation first goes
 * through table(), which takes the cached class mapping from entity() and creates the table on
 * first use in that database. Selector and WhereBuilder supply SQL text and collect their values
 * into a string list that is bound as parameters. Entity.read turns each cursor row back into an
 * object.
 */
package com.cydelin.android.utils.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cydelin.android.utils.db.annotation.Column;
import com.cydelin.android.utils.db.annotation.Id;
import com.cydelin.android.utils.db.annotation.Table;
import com.cydelin.android.utils.db.annotation.Transient;
import com.cydelin.android.utils.db.sqlite.DbModelSelector;
import com.cydelin.android.utils.db.sqlite.Selector;
import com.cydelin.android.utils.db.sqlite.WhereBuilder;
import com.cydelin.android.utils.db.table.DbModel;
import com.cydelin.android.utils.exception.DbException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's SQLite database layer: one instance per database file, shared by everyone who opens
 * that file until destroy(). Entities map by their annotations: only fields marked Column or Id,
 * not static, not Transient, with the names given (raw SQL and shipped files use them); the Id
 * column is the key. An entity's table is created on its first use in a database, and its
 * execAfterTableCreated statement run once right after. Values are bound as parameters.
 */
public class DbUtils {

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    /**
     * Keyed by File.getPath(), so the same dbDir and dbName return the same instance until
     * destroy().
     */
    private static final HashMap<String, DbUtils> instances = new HashMap<String, DbUtils>();
    /**
     * Mappings depend only on the class, so all databases share them; the map has its own lock
     * because entity() is static.
     */
    private static final HashMap<Class<?>, Entity> entities = new HashMap<Class<?>, Entity>();

    private final SQLiteDatabase database;
    /** Tables known to exist in this database. */
    private final HashSet<String> tables = new HashSet<String>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Opens a database in the app's databases directory (where shipped databases are copied).
     */
    public static DbUtils create(Context context, String dbName) {
        return create(context, context.getDatabasePath(dbName).getParent(), dbName);
    }

    public static DbUtils create(Context context, String dbDir, String dbName) {
        return create(context, dbDir, dbName, 1, null);
    }

    /**
     * Returns the open instance of dbDir/dbName, or opens it; an existing file of an older version
     * is handed to the listener before its version is set.
     */
    public static DbUtils create(Context context, String dbDir, String dbName, int version, DbUpgradeListener listener) {
        File file = new File(dbDir, dbName);
        // Lookup and open happen under one lock, so two threads asking for the same file get one
        // instance.
        synchronized (instances) {
            DbUtils db = instances.get(file.getPath());
            if (db == null) {
                // The directory must exist before SQLite can create the file in it.
                file.getParentFile().mkdirs();
                db = new DbUtils(SQLiteDatabase.openOrCreateDatabase(file, null));
                // A new file has user_version 0, so it is stamped without calling the listener; a
                // file at 1 opened with version 2 calls onUpgrade(db, 1, 2) and is then stamped 2.
                int oldVersion = db.database.getVersion();
                if (oldVersion != version) {
                    if (oldVersion != 0 && listener != null) {
                        // The instance is not yet in the map, so a create for this file from
                        // inside the listener would open a second instance; the listener should
                        // use the db it is given.
                        listener.onUpgrade(db, oldVersion, version);
                    }
                    db.database.setVersion(version);
                }
                instances.put(file.getPath(), db);
            }
            return db;
        }
    }

    /**
     * Closes and forgets every open database, so the next create opens the files anew (those of
     * the user logged in then).
     */
    public static void destroy() {
        synchronized (instances) {
            // close() locks each instance, so a database in the middle of an operation finishes it
            // before it closes.
            for (DbUtils db : instances.values()) {
                db.close();
            }
            instances.clear();
        }
    }

    private synchronized void close() {
        database.close();
    }

    /** SQL is not logged; kept for the callers' configuration. */
    public DbUtils configDebug(boolean debug) {
        return this;
    }

    /** Each write here is a single statement, which SQLite already runs as one transaction. */
    public DbUtils configAllowTransaction(boolean allowTransaction) {
        return this;
    }

    /**
     * Inserts the entity, or replaces the row with the same Id.
     */
    public synchronized void saveOrUpdate(Object entity) throws DbException {
        try {
            Entity table = table(entity.getClass());
            ContentValues values = new ContentValues();
            // Every mapped column is written, nulls included, so the replacing row carries exactly
            // this object's values.
            for (Map.Entry<String, Field> column : table.columns.entrySet()) {
                Object value = column.getValue().get(entity);
                if (value == null) {
                    values.putNull(column.getKey());
                } else if (value instanceof String) {
                    values.put(column.getKey(), (String) value);
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1/0 and other non-strings as long, matching the
                    // INTEGER columns in createSql; a value that is not a Number fails the cast
                    // and surfaces as DbException.
                    values.put(column.getKey(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(column.getKey(), ((Number) value).longValue());
                }
            }
            // INSERT OR REPLACE: a row that clashes on the PRIMARY KEY column is deleted and the
            // new row inserted; errors throw rather than returning -1.
            database.replaceOrThrow(table.name, null, values);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * All rows the selector matches, as entities; an empty list if none.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        try {
            // The table is created before the SQL is built, so a first query on a fresh database
            // returns an empty list instead of failing.
            Entity table = table(selector.getEntityType());
            List<String> args = new ArrayList<String>();
            // toSql fills args while it builds the SQL, so the bind values line up with the ?
            // marks in order.
            Cursor cursor = query(selector.toSql(table.name, args), args);
            try {
                ArrayList<T> result = new ArrayList<T>();
                while (cursor.moveToNext()) {
                    result.add((T) table.read(cursor));
                }
                return result;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public <T> T findFirst(Selector selector) throws DbException {
        // limit(1) changes the caller's selector, which keeps that limit afterwards.
        List<T> result = findAll(selector.limit(1));
        return result.isEmpty() ? null : result.get(0);
    }

    public <T> T findById(Class<T> entityType, Object id) throws DbException {
        // The id is bound as its toString text; SQLite gives it numeric affinity when comparing it
        // with an INTEGER column, so 42 still matches.
        return findFirst(Selector.from(entityType).where(entity(entityType).idColumn, "=", id));
    }

    public synchronized long count(Selector selector) throws DbException {
        try {
            Entity table = table(selector.getEntityType());
            List<String> args = new ArrayList<String>();
            // As a subquery, the selector's where, limit and offset shape what is counted; for
            // example, limit(10) over 25 matching rows counts 10.
            Cursor cursor = query("SELECT count(*) FROM (" + selector.toSql(table.name, args) + ")", args);
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * The selected columns of the matching rows, each row a DbModel of text values.
     */
    public synchronized List<DbModel> findDbModelAll(DbModelSelector selector) throws DbException {
        try {
            Entity table = table(selector.getEntityType());
            List<String> args = new ArrayList<String>();
            Cursor cursor = query(selector.toSql(table.name, args), args);
            try {
                List<DbModel> result = new ArrayList<DbModel>();
                while (cursor.moveToNext()) {
                    DbModel model = new DbModel();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Every value is read as text, whatever its stored type; a NULL stays
                        // null.
                        model.add(cursor.getColumnName(i), cursor.getString(i));
                    }
                    result.add(model);
                }
                return result;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Deletes the row with the entity's Id.
     */
    public synchronized void delete(Object entity) throws DbException {
        try {
            Entity table = table(entity.getClass());
            // The Id field is found by its column name, and its value is bound as a string; for
            // example, id 42 binds "42".
            Object id = table.columns.get(table.idColumn).get(entity);
            database.delete(table.name, table.idColumn + " = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        try {
            Entity table = table(entityType);
            List<String> args = new ArrayList<String>();
            String clause = whereBuilder.toSql(args);
            database.delete(table.name, clause, args.toArray(new String[args.size()]));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Runs a raw query; the caller closes the cursor.
     */
    public synchronized Cursor execQuery(String sql) throws DbException {
        try {
            return database.rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /**
     * Drops the entity's table, rows and all; its next use creates it again.
     */
    public synchronized void dropTable(Class<?> entityType) throws DbException {
        try {
            String name = entity(entityType).name;
            database.execSQL("DROP TABLE IF EXISTS " + name);
            // Forgetting the name makes the next table() call check sqlite_master again and
            // recreate the table.
            tables.remove(name);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private Cursor query(String sql, List<String> args) {
        return database.rawQuery(sql, args.toArray(new String[args.size()]));
    }

    /**
     * The entity's mapping, its table created first if this database lacks it.
     */
    private Entity table(Class<?> entityType) {
        Entity entity = entity(entityType);
        if (!tables.contains(entity.name)) {
            // The table is checked in sqlite_master rather than using CREATE TABLE IF NOT EXISTS,
            // so execAfterTableCreated runs only for a table that is really new, not for one
            // already in a shipped file.
            Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{entity.name});
            boolean exists;
            try {
                exists = cursor.moveToFirst();
            } finally {
                cursor.close();
            }
            if (!exists) {
                database.execSQL(entity.createSql);
                if (entity.afterCreated.length() > 0) {
                    database.execSQL(entity.afterCreated);
                }
            }
            // The name is recorded whether the table was found or created, so later calls skip the
            // lookup for the life of this instance.
            tables.add(entity.name);
        }
        return entity;
    }

    private static Entity entity(Class<?> entityType) {
        synchronized (entities) {
            Entity entity = entities.get(entityType);
            if (entity == null) {
                // Built once per class by reflection and then reused by every database.
                entity = new Entity(entityType);
                entities.put(entityType, entity);
            }
            return entity;
        }
    }

    /**
     * How one entity class maps to its table.
     */
    private static final class Entity {
        final Class<?> type;
        final String name;
        final String afterCreated;
        final Map<String, Field> columns = new LinkedHashMap<String, Field>();
        String idColumn;
        final String createSql;

        Entity(Class<?> type) {
            this.type = type;
            Table table = type.getAnnotation(Table.class);
            // Without a Table annotation, the simple class name is the table name and no statement
            // runs after creation.
            name = table != null ? table.name() : type.getSimpleName();
            afterCreated = table != null ? table.execAfterTableCreated() : "";
            // Walks from the class up through its superclasses, so inherited annotated fields
            // become columns too, placed after the subclass's own fields.
            for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Column column = field.getAnnotation(Column.class);
                    boolean id = field.isAnnotationPresent(Id.class);
                    if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class) || (column == null && !id)) {
                        continue;
                    }
                    field.setAccessible(true);
                    String columnName = column != null ? column.column() : field.getName();
                    // A later field with the same column name replaces the earlier Field but keeps
                    // the earlier position in the map.
                    columns.put(columnName, field);
                    if (id) {
                        idColumn = columnName;
                    }
                }
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (");
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                // Example: @Id @Column(column = "id") long id and @Column(column = "name") String
                // name give CREATE TABLE T (id INTEGER PRIMARY KEY, name TEXT); every non-String
                // type becomes INTEGER.
                sql.append(column.getKey()).append(column.getValue().getType() == String.class ? " TEXT" : " INTEGER");
                sql.append(column.getKey().equals(idColumn) ? " PRIMARY KEY, " : ", ");
            }
            // Removes the trailing ", " left after the last column.
            sql.setLength(sql.length() - 2);
            createSql = sql.append(')').toString();
        }

        Object read(Cursor cursor) throws ReflectiveOperationException {
            // The entity class needs a no-argument constructor, which may have any visibility.
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object entity = constructor.newInstance();
            for (Map.Entry<String, Field> column : columns.entrySet()) {
                int index = cursor.getColumnIndex(column.getKey());
                // Columns missing from the result, or NULL in it, keep whatever the constructor
                // set.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Field field = column.getValue();
                Class<?> fieldType = field.getType();
                // Only String, int, long and boolean fields are filled; fields of other types,
                // boxed ones included, are left as the constructor set them.
                if (fieldType == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (fieldType == int.class) {
                    field.setInt(entity, cursor.getInt(index));
                } else if (fieldType == long.class) {
                    field.setLong(entity, cursor.getLong(index));
                } else if (fieldType == boolean.class) {
                    field.setBoolean(entity, cursor.getInt(index) != 0);
                }
            }
            return entity;
        }
    }
}
