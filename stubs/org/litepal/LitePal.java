// Stand-in for the LitePal library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: one SQLite file, a table per model class.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class LitePal {

    static SQLiteOpenHelper sHelper;

    public static synchronized void initialize(Context context) {
        if (sHelper != null) {
            sHelper.close();
        }
        Tables.reset();
        sHelper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are made on first use of each model class
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** The row with that id, or null. */
    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = Tables.query(modelClass, "id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    /** conditions[0] is the WHERE clause, the rest are the values of its '?'. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }
}
