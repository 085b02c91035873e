// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by Maven Central): a small working ORM over
// android.database.sqlite with the members the app's model classes call. Starts a query for the rows of a model.
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

public final class Select {
    public From from(Class<? extends Model> type) {
        return new From(TableInfo.of(type), false);
    }
}
