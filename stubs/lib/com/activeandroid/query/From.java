// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by Maven Central): a small working ORM over
// android.database.sqlite with the members the app's model classes call. The rows of one table that match the where
// clauses (their ? filled from the arguments); run as a select or a delete.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class From {
    private final TableInfo mTable;
    private final boolean mDelete;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();

    From(TableInfo table, boolean delete) {
        mTable = table;
        mDelete = delete;
    }

    public From where(String clause, Object... arguments) {
        return and(clause, arguments);
    }

    public From and(String clause, Object... arguments) {
        mWhere.append(mWhere.length() == 0 ? "(" : " AND (").append(clause).append(')');
        for (Object argument : arguments) {
            if (argument instanceof Boolean) {
                mArguments.add((Boolean) argument ? "1" : "0");
            } else if (argument instanceof Model) {
                mArguments.add(String.valueOf(((Model) argument).getId()));
            } else {
                mArguments.add(String.valueOf(argument));
            }
        }
        return this;
    }

    private String whereSql() {
        return mWhere.length() == 0 ? "" : " WHERE " + mWhere;
    }

    private String[] arguments() {
        return mArguments.toArray(new String[0]);
    }

    public boolean exists() {
        SQLiteDatabase db = ActiveAndroid.getDatabase(mTable);
        try (Cursor cursor = db.rawQuery("SELECT EXISTS (SELECT 1 FROM " + mTable.getName() + whereSql() + ")", arguments())) {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        }
    }

    /** Runs the select and returns the matching models, or runs the delete and returns none. */
    public <T extends Model> List<T> execute() {
        return execute("");
    }

    public <T extends Model> T executeSingle() {
        List<T> models = execute(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    private <T extends Model> List<T> execute(String limit) {
        SQLiteDatabase db = ActiveAndroid.getDatabase(mTable);
        if (mDelete) {
            db.delete(mTable.getName(), mWhere.length() == 0 ? null : mWhere.toString(), arguments());
            return Collections.emptyList();
        }
        List<T> models = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + mTable.getName() + whereSql() + limit, arguments())) {
            while (cursor.moveToNext()) {
                models.add(mTable.load(cursor));
            }
        }
        return models;
    }
}
