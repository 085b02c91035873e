/*
 * Zero-argument factory that builds a PermissionScope from the captured StateHolder by delegating
 * to ShareInviteActivity.createPermissionScope each time it is invoked.
 */
package com.calralia.drive.ui.activities;

import runtime.StateHolder;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import scope.PermissionScope;

final class PermissionStateFactory extends Lambda implements Function0 {
    final StateHolder state;

    PermissionStateFactory(StateHolder state) { super(0); this.state = state; }

    @Override
    public final PermissionScope invoke() {
        return ShareInviteActivity.createPermissionScope(state);
    }
}
