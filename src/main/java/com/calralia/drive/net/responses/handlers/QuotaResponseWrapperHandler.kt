/*
 * Handles a successful config response by choosing one quota (storage wins over file) and storing
 * its available and limit values in the session prefs. ConfigResponseWrapperHandler extends this
 * class and calls it first. The prefs are then saved and the image store asked to refresh the
 * quota.
 */
package com.calralia.drive.net.responses.handlers

import com.calralia.drive.store.image.ImageStore
import com.calralia.drive.network.ResponseWrapper
import com.calralia.drive.config.AppConfig
import com.calralia.drive.net.responses.Config

/**
 * Quota response handler
 */
open class QuotaResponseWrapperHandler : ResponseWrapper<Config>() {

    override fun onSuccess(config: Config) {
        var quota = config.getQuota("file")
        config.getQuota("storage")?.let {
            //Storage quota takes precedence over file quota
            quota = it
        }

        /*
         * check & save quota
         */
        if (quota.limit > 0) {
            // A null type counts as storage; any other type stores unlimited values instead of the
            // quota's own.
            if (quota.type == null || "storage".contentEquals(quota.type)) {
                AppConfig.SessionPrefs.quotaAvailable = quota.available()
                AppConfig.SessionPrefs.quotaLimit = quota.limit
            } else {
                AppConfig.SessionPrefs.quotaAvailable = Long.MAX_VALUE
                AppConfig.SessionPrefs.quotaLimit = Long.MAX_VALUE
            }
        } else {
            // A limit of zero or below is treated as no limit, so both values become
            // Long.MAX_VALUE.
            AppConfig.SessionPrefs.quotaAvailable = Long.MAX_VALUE
            AppConfig.SessionPrefs.quotaLimit = Long.MAX_VALUE
        }
        AppConfig.SessionPrefs.save()
        ImageStore.refreshQuota()
    }
}
