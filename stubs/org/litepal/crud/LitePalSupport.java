// Stand-in for the LitePal library, which can't be had here (no registry here serves it).
// Base class of the models: a model keeps its row id in its own "long id" field.
package org.litepal.crud;

import java.lang.reflect.Field;

import org.litepal.Tables;

public class LitePalSupport {

    /** Inserts a new row with this object's fields and sets its id field to the row's id. */
    public boolean save() {
        long id = Tables.insert(this);
        if (id == -1) {
            return false;
        }
        try {
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            f.setLong(this, id);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    /** Writes this object's fields to the row with that id; returns the rows changed. */
    public int update(long id) {
        return Tables.update(this, id);
    }
}
