// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by Maven Central): a small working ORM over
// android.database.sqlite with the members the app's model classes call. Base of a stored model: one row of its @Table,
// the @Column fields as columns and the row id as the Id column.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {
    Long mId;

    public Long getId() {
        return mId;
    }

    /** Inserts the row, or updates it when the model has an id; returns the id. */
    public Long save() {
        TableInfo table = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase(table);
        ContentValues values = table.toValues(this);
        if (mId == null) {
            mId = db.insertOrThrow(table.getName(), null, values);
        } else if (db.update(table.getName(), values, "Id = ?", new String[] {mId.toString()}) == 0) {
            values.put("Id", mId);
            db.insertOrThrow(table.getName(), null, values);
        }
        return mId;
    }

    /** Deletes the row; the model keeps its id. */
    public void delete() {
        if (mId == null) {
            return;
        }
        TableInfo table = TableInfo.of(getClass());
        ActiveAndroid.getDatabase(table).delete(table.getName(), "Id = ?", new String[] {mId.toString()});
    }
}
