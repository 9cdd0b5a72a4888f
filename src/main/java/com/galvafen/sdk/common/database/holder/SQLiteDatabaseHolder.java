package com.galvafen.sdk.common.database.holder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's one SQLite database. A registered class is a table named after its simple name with a
 * column per declared non-static field; a field named id is the row's primary key. Values always
 * go to SQLite as parameters; names are quoted, so a class or field may be named like an SQL word.
 */
public class SQLiteDatabaseHolder {
    private static final String DB_NAME = "galvafen_sdk.db";
    private static SQLiteDatabaseHolder instance;
    private volatile SQLiteDatabase db;

    public static synchronized SQLiteDatabaseHolder getInstance() {
        if (instance == null) {
            instance = new SQLiteDatabaseHolder();
        }
        return instance;
    }

    /**
     * Opens the database on the first call; later calls keep it.
     */
    public synchronized void init(Context context) {
        if (db == null) {
            db = context.getApplicationContext().openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        }
    }

    public void registerTable(Class<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table.getSimpleName())).append(" (");
        for (Field field : columns(table)) {
            sql.append(quote(field.getName())).append(' ').append(columnType(field)).append(',');
        }
        sql.setCharAt(sql.length() - 1, ')');
        db.execSQL(sql.toString());
    }

    /**
     * Gives the dao this holder: every field of the dao's class typed SQLiteDatabaseHolder is set.
     */
    public <T> T decorateHolder(T dao) {
        try {
            for (Field field : dao.getClass().getDeclaredFields()) {
                if (field.getType() == SQLiteDatabaseHolder.class) {
                    field.setAccessible(true);
                    field.set(dao, this);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return dao;
    }

    /**
     * Stores the row in its class's table (the id is left to SQLite) and returns the new id.
     */
    public long insert(Object row) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(row.getClass())) {
                Object value = field.get(row);
                if (value instanceof Boolean) {
                    value = (Boolean) value ? 1 : 0;
                }
                if (!"id".equals(field.getName()) && value != null) {
                    values.put(quote(field.getName()), String.valueOf(value));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return db.insert(quote(row.getClass().getSimpleName()), null, values);
    }

    /**
     * The rows of the table whose column holds one of the values, oldest first; none before init.
     */
    public <T> ArrayList<T> find(Class<T> table, String column, String... values) {
        ArrayList<T> rows = new ArrayList<>();
        if (db == null) {
            return rows;
        }
        char[] marks = new char[values.length * 2 - 1];
        Arrays.fill(marks, ',');
        for (int i = 0; i < marks.length; i += 2) {
            marks[i] = '?';
        }
        Cursor cursor = db.query(quote(table.getSimpleName()), null, quote(column) + " IN (" + new String(marks) + ")", values, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                T row = table.getDeclaredConstructor().newInstance();
                for (Field field : columns(table)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(row, read(cursor, index, field.getType()));
                    }
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }

    public void deleteByPrimaryId(long id, Class<?> table) {
        db.delete(quote(table.getSimpleName()), "id = ?", new String[]{String.valueOf(id)});
    }

    private static String quote(String name) {
        return '"' + name + '"';
    }

    private static List<Field> columns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        for (Field field : table.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Field field) {
        Class<?> type = field.getType();
        if ("id".equals(field.getName())) {
            return "INTEGER PRIMARY KEY AUTOINCREMENT";
        } else if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        } else if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "TEXT";
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        }
        return cursor.getString(index);
    }
}
