/*
 * Top-level properties read the current session, locale, device, app version, private folder id
 * and push token for building requests. Helpers build octet-stream file bodies and comma-joined
 * column lists. Each property reads its source again on every access.
 */
package com.calralia.drive.net.requests

import android.text.TextUtils
import com.jaredrummler.android.device.DeviceName
import com.calralia.drive.OXDrive
import com.calralia.drive.folders.FolderIdentifiers
import com.calralia.drive.folders.FolderKind
import com.calralia.drive.push.PushTokenHelper
import com.calralia.drive.session.Session
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.Locale

/**
 * True only when a session header exists and holds either the placeholder value or the current
 * session's key, so a key from an earlier session gives false.
 */
val Request.isSessionAware
    get() = Session.current().let {
        return@let with(headers) {
            names().contains("session") &&
                    (get("session") == "placeholder_required" || this["session"] == it.sessionKey)
        }
    }

val userIdParameter: String
    get() = Session.current().userId

val sessionParameter: String
    get() = Session.current().id

// Locale in the form language_COUNTRY, or null if that isn't five characters long.
val deviceLanguage: String?
    get() = String.format("%s_%s", Locale.getDefault().language, Locale.getDefault().country).let {
        // For example, en_US passes, while an empty country gives en_ with length 3 and so null.
        return@let if (TextUtils.isEmpty(it) || it.length != 5) null else it
    }

val deviceName: String
    get() = DeviceName.getDeviceName()

val versionParameter: String
    get() = OXDrive.getInstance().versionName

val authId: String
    get() = Session.current().authId

val clientToken: String
    get() = Session.current().clientToken

val privateRootIdParameter: String
    get() = FolderIdentifiers.getId(FolderKind.Private)

/**
 * Null when push is disabled; otherwise the hash code of the stored device token.
 */
val pushTokenParameter: String?
    get() = if (PushTokenHelper.isEnabled()) {
        PushTokenHelper.getToken().deviceTokenHashCode
    } else null

fun File.getOctetStreamRequestBody(): RequestBody =
        this.asRequestBody("application/octet-stream".toMediaTypeOrNull())

/**
 * For example, 1, 20 and 5 become "1,20,5".
 */
fun getColumnsAsString(columns: Array<Int>): String =
        columns.joinToString(",")
