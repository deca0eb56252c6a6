/*
 * Maps beans to SQLite rows by reflection. columns picks the stored fields, and table makes sure
 * the bean's table exists before every save, read or delete. save turns field values into text and
 * findAll turns them back. All instances open the same database file in the app's private storage.
 */
package com.alsavo.base.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Small SQLite store, one table per bean class named after it, one TEXT column per String, int or
 * long field of the bean; other fields are not stored. Rows come back in the order they were
 * saved.
 */
public class DDSqlite {
    private final SQLiteDatabase db;

    public DDSqlite(Context context) {
        db = context.openOrCreateDatabase("dd_sqlite.db", Context.MODE_PRIVATE, null);
    }

    /**
     * Only fields declared by the class itself count, not inherited ones; setAccessible lets
     * private fields be read and set.
     */
    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (!Modifier.isStatic(f.getModifiers()) && (t == String.class || t == int.class || t == long.class)) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private String table(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + clazz.getSimpleName() + " (");
        List<Field> fields = columns(clazz);
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i > 0 ? ", " : "").append(fields.get(i).getName()).append(" TEXT");
        }
        // IF NOT EXISTS keeps an existing table as it is, so a field added to the bean later has
        // no column there.
        db.execSQL(sql.append(")").toString());
        return clazz.getSimpleName();
    }

    public void save(Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(bean.getClass())) {
                Object value = f.get(bean);
                // Numbers are stored as decimal text and a null String as SQL NULL; for example,
                // save_time 42 is stored as "42".
                values.put(f.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insert(table(bean.getClass()), null, values);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        Cursor cursor = db.query(table(clazz), null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                // Needs a no-argument constructor the caller can reach; if it fails, the error is
                // rethrown as IllegalStateException.
                T bean = clazz.newInstance();
                for (Field f : columns(clazz)) {
                    String value = cursor.getString(cursor.getColumnIndex(f.getName()));
                    if (f.getType() == String.class) {
                        f.set(bean, value);
                    } else if (value != null) {
                        f.set(bean, f.getType() == int.class ? (Object) Integer.parseInt(value) : (Object) Long.parseLong(value));
                    }
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Deletes the rows matching where (null deletes all); the where text runs as given, with args
     * bound to its '?' places.
     */
    public void deleteByWhere(Class<?> clazz, String where, String... args) {
        // An empty args array becomes null, as there is nothing to bind.
        db.delete(table(clazz), where, args.length == 0 ? null : args);
    }
}
