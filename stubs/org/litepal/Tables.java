// Stand-in for the LitePal library, which can't be had here (no registry here serves it).
// The table work behind LitePal and LitePalSupport (public only so that org.litepal.crud can reach it).
package org.litepal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class Tables {

    private static final List<Class<?>> TYPES = Arrays.asList(String.class, int.class, long.class,
            boolean.class, Integer.class, Long.class, Boolean.class);

    // model classes whose table has been made / brought up to date in this database
    private static final Set<Class<?>> sTables = new HashSet<>();

    private Tables() {
    }

    static synchronized void reset() {
        sTables.clear();
    }

    /** Inserts the model's fields as a new row; returns its id, -1 on failure. */
    public static long insert(Object model) {
        return database(model.getClass()).insert(tableName(model.getClass()), null, values(model));
    }

    /** Writes the model's fields to the row with that id; returns the rows changed. */
    public static int update(Object model, long id) {
        return database(model.getClass()).update(tableName(model.getClass()), values(model), "id = ?",
                new String[]{String.valueOf(id)});
    }

    static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    /** The model's non-static fields of the kinds kept in a column (id included). */
    static List<Field> fields(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || !TYPES.contains(f.getType())) {
                continue;
            }
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    /** The database, with the model's table made and a column added for each new field. */
    static synchronized SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.sHelper.getWritableDatabase();
        if (sTables.add(modelClass)) {
            String table = tableName(modelClass);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY)");
            Set<String> columns = new HashSet<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                while (c.moveToNext()) {
                    columns.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
                }
            }
            for (Field f : fields(modelClass)) {
                if (!columns.contains(f.getName().toLowerCase(Locale.ROOT))) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " "
                            + (f.getType() == String.class ? "TEXT" : "INTEGER"));
                }
            }
        }
        return db;
    }

    /** The model's fields besides id, as column values. */
    static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                String name = f.getName();
                if (name.equals("id")) {
                    continue;
                }
                Object v = f.get(model);
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof String) {
                    values.put(name, (String) v);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else {
                    values.put(name, ((Number) v).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    /** Rows of the model's table matching the selection, as new model objects. */
    static <T> List<T> query(Class<T> modelClass, String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(modelClass);
        try (Cursor c = database(modelClass).query(tableName(modelClass), null, selection, selectionArgs,
                null, null, "id")) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (c.moveToNext()) {
                T model = constructor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (c.isNull(i)) {
                        if (!t.isPrimitive()) {
                            f.set(model, null);
                        }
                    } else if (t == String.class) {
                        f.set(model, c.getString(i));
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, c.getLong(i));
                    } else {
                        f.set(model, c.getInt(i) != 0);
                    }
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
