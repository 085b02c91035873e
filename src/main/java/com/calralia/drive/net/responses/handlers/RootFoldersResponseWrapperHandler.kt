/*
 * Stores the root folders from a successful response through the aliased RootIds, then asks the
 * image store to refresh them.
 */
package com.calralia.drive.net.responses.handlers

import app.root.RootIds as FolderIdentifiers
import com.calralia.drive.store.image.ImageStore
import com.calralia.drive.network.ResponseWrapper
import com.calralia.drive.net.responses.RootFolders

open class RootFoldersResponseWrapperHandler : ResponseWrapper<RootFolders>() {
    override fun onSuccess(response: RootFolders) {
        FolderIdentifiers.store(response) //Store root folders
        ImageStore.refreshRootFolders() //Notify root folders refresh
    }
}
