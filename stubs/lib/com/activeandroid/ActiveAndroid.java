// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by Maven Central): a small working ORM over
// android.database.sqlite with the members the app's model classes call. Holds the open database; each model table is created on first use.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Table;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /** Opens the configured database and creates the tables of its model classes. */
    public static synchronized void initialize(Configuration configuration) {
        if (sHelper != null) {
            sHelper.close();
        }
        sTables.clear();
        sHelper = new SQLiteOpenHelper(configuration.getContext(), configuration.getDatabaseName(), null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        for (Class<? extends Model> modelClass : configuration.getModelClasses()) {
            if (modelClass.isAnnotationPresent(Table.class)) {
                getDatabase(TableInfo.of(modelClass));
            }
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            throw new IllegalStateException("ActiveAndroid is not initialized");
        }
        return sHelper.getWritableDatabase();
    }

    /** The database, with the table of the given model created if it is not there yet. */
    public static synchronized SQLiteDatabase getDatabase(TableInfo table) {
        SQLiteDatabase db = getDatabase();
        if (sTables.add(table.getName())) {
            for (String sql : table.getCreateStatements()) {
                db.execSQL(sql);
            }
        }
        return db;
    }
}
