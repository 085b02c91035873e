/*
 * Renders one indexed row of the version list. From the index it takes the version, joins its
 * formatted size and last-modified date into a subtitle, builds its title, works out its corner
 * shape from its position and marks whether it is the selected version. The row is drawn as a file
 * item whose click runs VersionItemClick. The list, the activity, the VersionList and the
 * showActions state are captured once and shared by every row.
 */
package com.calralia.drive.ui.activities;

import android.content.Context;
import android.text.format.Formatter;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui.composables.ItemShape;
import app.ui.composables.ItemsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.version.FileVersion;

import utils.DateFormatter;

import viewmodel.VersionList;

public final class VersionItemRow extends Lambda implements Function4 {
    final List versions;
    final VersionsActivity activity;
    final VersionList versionList;
    final MutableState showActions;

    public VersionItemRow(List list, VersionsActivity versionsActivity, VersionList versionList, MutableState mutableState) {
        super(4);
        this.versions = list;
        this.activity = versionsActivity;
        this.versionList = versionList;
        this.showActions = mutableState;
    }

    public final void invoke(LazyItemScope itemScope, int i, Composer composer, int $changed) {
        String str;
        String formatShortFileSize;
        int dirty;
        // When the caller has not already settled whether the scope and the index changed, the
        // composer is asked and the answer is recorded in the dirty flags.
        if (($changed & 14) == 0) {
            dirty = $changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 112) == 0) {
            dirty |= composer.changed(i) ? 32 : 16;
        }
        // With both inputs unchanged and the composer skipping, the row is not redrawn.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1091073711, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)");
            }
            // The index must lie within versions; get throws otherwise.
            FileVersion version = (FileVersion) this.versions.get(i);
            // The size is formatted with the Context from the composition, so units and separators
            // follow the device locale.
            formatShortFileSize = Formatter.formatShortFileSize((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()), version.getSize());
            str = DateFormatter.formatDate$default(version.getLastModified(), null, null, LastModifiedFormat.INSTANCE, 3, null);
            String title = VersionsActivity.versionNameOf(this.activity, version, composer, 72);
            // The shape uses the VersionList's item count, not the size of versions, together with
            // the row index.
            ItemShape of = ItemShape.Companion.of(i, this.versionList.getItems().size());
            // Subtitle form is "<size> - <date>".
            String size = formatShortFileSize + " - " + str;
            int selectedId = this.versionList.getSelectedId();
            Integer number = version.getNumber();
            // A version without a number is never selected; otherwise it matches the list's
            // selected id, for example id 4 with number 4 gives true and number 3 gives false.
            boolean selected = number != null && selectedId == number.intValue();
            ItemsKt.fileFolderItem(title, 2131231084, of, null, 2131099801, size, null, 0L, new VersionItemClick(this.activity, version, this.showActions), null,
                    null, false, false, false, selected, composer, 24624, 0, 16072);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o1, Object o2, Object o3, Object o4) {
        // Unboxes the index and the change flags; the row produces no value, so Unit is returned.
        invoke((LazyItemScope) o1, ((Number) o2).intValue(), (Composer) o3, ((Number) o4).intValue());
        return Unit.INSTANCE;
    }
}
