// Stand-in for the LitePal library, which can't be had here (no registry here serves it).
// The query that LitePal.where(...) returns.
package org.litepal;

import java.util.Arrays;
import java.util.List;

public class Query {

    private final String[] conditions;

    Query(String[] conditions) {
        this.conditions = conditions;
    }

    /** Rows matching the conditions; an empty list when none. The models here have no associations, so isEager changes nothing. */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return Tables.query(modelClass, selection, args);
    }
}
