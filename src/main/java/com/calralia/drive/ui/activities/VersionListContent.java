package com.calralia.drive.ui.activities;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import viewmodel.VersionList;

/** The rows of the version list, one VersionItemRow per version. */
final class VersionListContent extends Lambda implements Function1 {
    final VersionList versionList;
    final VersionsActivity activity;
    final MutableState showActions;

    VersionListContent(VersionList versionList, VersionsActivity activity, MutableState showActions) {
        super(1);
        this.versionList = versionList;
        this.activity = activity;
        this.showActions = showActions;
    }

    @Override
    public Object invoke(Object scope) {
        List versions = versionList.getItems();
        ((LazyListScope) scope).items(versions.size(), null, index -> null, new VersionItemRow(versions, activity, versionList, showActions));
        return Unit.INSTANCE;
    }
}
