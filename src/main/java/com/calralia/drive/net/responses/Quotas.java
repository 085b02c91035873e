/*
 * Parses a quota response into a list of Quota entries plus a management link. It indexes the
 * entries by type on first use, since getQuota, iteration and types all call initQuotas first. The
 * index is transient, so it is not serialized.
 */
package com.calralia.drive.net.responses;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Quotas extends OXResponse implements Iterable<Quota> {
    @Expose
    @SerializedName("data")
    private final Data data = new Data();

    private final transient Map<String, Quota> mQuotas = new HashMap<String, Quota>();

    private Quotas() {
    }

    public Uri getManagementLink() {
        return Uri.parse(data.managementLink);
    }

    private void initQuotas() {
        // Builds only while the map is empty; with duplicate types the last entry wins, and an
        // empty list leaves the map empty.
        if (mQuotas.size() == 0) {
            for (final Quota quota : data.quotas) {
                mQuotas.put(quota.type, quota);
            }
        }
    }

    public Quota getQuota(final String type) {
        initQuotas();
        return mQuotas.get(type);
    }

    @Override
    public Iterator<Quota> iterator() {
        initQuotas();
        // Iterates the map values, so entries come in hash order rather than response order, and a
        // duplicated type appears once.
        return mQuotas.values().iterator();
    }

    /**
     * Returns the set of available quota types.
     *
     * @return Available quota types.
     */
    public Set<String> types() {
        initQuotas();
        return mQuotas.keySet();
    }

    private static class Data {
        @Expose
        @SerializedName("quota")
        public final List<Quota> quotas = new ArrayList<Quota>();

        @Expose
        @SerializedName("manageLink")
        public final String managementLink = null;
    }
}
