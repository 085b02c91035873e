/*
 * Parses the server configuration response. It holds links, localized folder names, capabilities,
 * the server and API versions, trash support, sync concurrency and quotas. Quotas arrive as a list
 * and are indexed by type into a transient map on first use through getQuota, quotas or types.
 * Values the response leaves out fall back to the defaults in Data.
 */
package com.calralia.drive.net.responses;

import android.net.Uri;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Config extends OXResponse {

    @Expose
    @SerializedName("data")
    private final Data data = new Data();

    /**
     * Transient, so Gson neither writes nor reads it; it is filled only from data.quotas.
     */
    private final transient Map<String, Quota> mQuotas = new HashMap<String, Quota>();

    private Config() {
    }

    public Uri getHelpLink() {
        return Uri.parse(data.helpLink);
    }

    public Uri getQuotaManagementLink() {
        return Uri.parse(data.quotaManagementLink);
    }

    public Map<String, String> getLocalizedFolderNames() {
        return data.localizedFolderNames;
    }

    public List<String> getCapabilities() {
        return data.capabilities;
    }

    public String getServerVersion() {
        return data.serverVersion;
    }

    public int getSupportedApiVersion() {
        return data.supportedApiVersion;
    }

    public boolean hasTrashFolder() {
        return data.hasTrashFolder;
    }

    public int getMaxConcurrentSyncFiles() {
        return data.maxConcurrentSyncFiles;
    }

    private void initQuotas() {
        // Fills only an empty map, so the index is not rebuilt once built; with no quotas the loop
        // runs again on each call. A later quota with the same type replaces an earlier one.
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

    /**
     * Returns the available quotas.
     *
     * @return Available quotas.
     */
    public Iterable<Quota> quotas() {
        // Calls initQuotas so the map is filled from the parsed data on first use.
        initQuotas();
        return mQuotas.values();
    }

    /**
     * Returns the set of available quota types.
     *
     * @return Available quota types.
     */
    public Set<String> types() {
        initQuotas();
        // The key set is a live view of the map, not a copy.
        return mQuotas.keySet();
    }

    private static class Data {

        @Expose
        @SerializedName("quota")
        public final List<Quota> quotas = new ArrayList<Quota>();

        @Expose
        @SerializedName("helpLink")
        public final String helpLink = null;

        @Expose
        @SerializedName("quotaManageLink")
        public final String quotaManagementLink = null;

        @Expose
        @SerializedName("localizedFolderNames")
        public final Map<String, String> localizedFolderNames = new HashMap<String, String>();

        @Expose
        @SerializedName("serverVersion")
        public final String serverVersion = null;

        @Expose
        @SerializedName("supportedApiVersion")
        public int supportedApiVersion = -1;

        @Expose
        @SerializedName("capabilities")
        public final List<String> capabilities = new ArrayList<String>();

        @Expose
        @SerializedName("hasTrashFolder")
        public boolean hasTrashFolder = false;

        @Expose
        @SerializedName("maxConcurrentSyncFiles")
        public int maxConcurrentSyncFiles = 10;
    }
}
