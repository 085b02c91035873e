// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by Maven Central): a small working ORM over
// android.database.sqlite with the members the app's model classes call. Which database and which model classes to set up.
package com.activeandroid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    private final Context mContext;
    private final List<Class<? extends Model>> mModelClasses;

    private Configuration(Context context, List<Class<? extends Model>> modelClasses) {
        mContext = context;
        mModelClasses = modelClasses;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDatabaseName() {
        return "models.db";
    }

    public List<Class<? extends Model>> getModelClasses() {
        return mModelClasses;
    }

    public static final class Builder {
        private final Context mContext;
        private final List<Class<? extends Model>> mModelClasses = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addModelClass(Class<? extends Model> modelClass) {
            mModelClasses.add(modelClass);
            return this;
        }

        public Configuration build() {
            return new Configuration(mContext, mModelClasses);
        }
    }
}
