/*
 * Stand-in for xUtils 2's DbUtils, which no registry serves: keeps entities in SQLite, one table
 * per class named after it, one column per int/long/boolean/String field, "id" the primary key.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {
    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    /**
     * This stub returns a plain Object, so callers must cast it; xUtils declares findFirst as
     * generic and returns the entity's own type.
     */
    public Object findFirst(Selector selector) throws DbException {
        try {
            Class<?> type = selector.getEntityType();
            createTableIfNotExist(type);
            String where = selector.getWhere();
            Cursor cursor = database.query(type.getSimpleName(), null, where.isEmpty() ? null : where,
                    selector.getArgs(), null, null, null, "1");
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                Object entity = type.newInstance();
                for (Field field : columns(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    Class<?> t = field.getType();
                    if (t == int.class) {
                        field.setInt(entity, cursor.getInt(index));
                    } else if (t == long.class) {
                        field.setLong(entity, cursor.getLong(index));
                    } else if (t == boolean.class) {
                        field.setBoolean(entity, cursor.getInt(index) != 0);
                    } else {
                        field.set(entity, cursor.getString(index));
                    }
                }
                return entity;
            } finally {
                cursor.close();
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    public void save(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_ABORT);
    }

    public void saveOrUpdate(Object entity) throws DbException {
        write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Object entity) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            Field id = entity.getClass().getDeclaredField("id");
            id.setAccessible(true);
            database.delete(entity.getClass().getSimpleName(), "\"id\" = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void write(Object entity, int conflict) throws DbException {
        try {
            createTableIfNotExist(entity.getClass());
            ContentValues values = new ContentValues();
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value == null ? null : String.valueOf(value));
                }
            }
            database.insertWithOnConflict(entity.getClass().getSimpleName(), null, values, conflict);
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void createTableIfNotExist(Class<?> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(type.getSimpleName()).append("\" (");
        String separator = "";
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            sql.append(separator).append('"').append(field.getName()).append("\" ")
                    .append(t == String.class ? "TEXT" : "INTEGER")
                    .append("id".equals(field.getName()) ? " PRIMARY KEY" : "");
            separator = ", ";
        }
        database.execSQL(sql.append(')').toString());
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            Class<?> t = field.getType();
            if (!Modifier.isStatic(field.getModifiers())
                    && (t == int.class || t == long.class || t == boolean.class || t == String.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
