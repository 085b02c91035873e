/*
 * Pairs an item's basic permissions with its extended permissions, indexed by entity id, so
 * callers can drop basic entries by testing the matching extended entry. The constructor builds
 * the index once. Each filter call then works on a copy of the basic list, so the stored list is
 * left as it was.
 */
package com.calralia.drive.model.entities;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PermissionMap {

    private final List<ItemPermission> permissions;
    private final Map<Integer, ExtendedItemPermission> permissionByEntity;

    public PermissionMap(final ItemMetaData itemMetaData) {
        super();
        permissions = itemMetaData.getPermissions();
        final List<ExtendedItemPermission> extendedPermissions = itemMetaData.getExtendedPermissions();
        permissionByEntity = Maps.newHashMapWithExpectedSize(permissions.size());
        for (final ExtendedItemPermission extendedPermission : extendedPermissions) {
            // A later extended permission with the same entity replaces the earlier one in the
            // index.
            permissionByEntity.put(extendedPermission.getEntity(), extendedPermission);
        }
    }

    public interface Filter {
        /**
         * Returns <code>true</code> to remove permission.
         * Returns <code>false</code> to include permission.
         */
        boolean remove(final ExtendedItemPermission permission);
    }

    public List<ItemPermission> filter(final PermissionMap.Filter filter) {
        // Works on a copy, so removing through the iterator does not change the list taken from
        // the metadata.
        final List<ItemPermission> list = new ArrayList<ItemPermission>(permissions);
        final Iterator<ItemPermission> it = list.iterator();
        while (it.hasNext()) {
            final ItemPermission itemPermission = it.next();
            final Integer entity = itemPermission.getEntity();
            // Null when no extended permission has this entity, and that null is passed to the
            // filter as is.
            final ExtendedItemPermission extendedItemPermission = permissionByEntity.get(entity);
            final boolean remove = filter.remove(extendedItemPermission);
            if (remove) {
                it.remove();
            }
        }

        return list;
    }

}
