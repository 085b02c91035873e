/*
 * Copies a successful contact response's profile into the current session and the session prefs.
 * It then saves the prefs and asks the image store to refresh the user.
 */
package com.calralia.drive.net.responses.handlers

import com.calralia.drive.store.image.ImageStore
import com.calralia.drive.network.ResponseWrapper
import com.calralia.drive.session.SessionManager
import com.calralia.drive.config.AppConfig
import com.calralia.drive.net.responses.ContactResponse

open class UserResponseWrapperHandler : ResponseWrapper<ContactResponse>() {
    override fun onSuccess(response: ContactResponse) {
        //Save display name to current session
        SessionManager.current().apply {
            displayName = response.displayName
        }
        //Save profile info to preferences
        AppConfig.SessionPrefs.apply {
            imageUrl = response.imageUrl
            // The session keeps a possibly null display name, while the prefs store an empty
            // string in its place.
            displayName = response.displayName ?: ""
            email = response.email1
        }
        //Save
        AppConfig.SessionPrefs.save()
        ImageStore.refreshUser()
    }
}
