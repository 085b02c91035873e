package com.calralia.drive.data;

import com.calralia.drive.model.entities.ItemPermission;

/**
 * A contact as a share update takes it.
 */
public final class Contact {

    private Contact() {
    }

    /**
     * What a contact is to be allowed on a shared item: the permission entry a share update sends.
     */
    public interface PermissionSpec {
        ItemPermission toItemPermission();
    }
}
