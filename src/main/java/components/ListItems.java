package components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.composables.ItemShape;
import app.ui.composables.ItemsKt;

import kotlin.jvm.functions.Function0;

/**
 * The list rows of the component set under the names the screens call them by: each is a row of
 * {@link ItemsKt} (same parameters, defaults and default masks).
 */
public final class ListItems {
    private ListItems() {
    }

    /** A file or folder row: {@link ItemsKt#fileFolderItem}, with subtitle and icon in another order. */
    public static void ListItem(String title, String subtitle, ItemShape shape, Modifier modifier, int icon, Integer overlayIcon,
            String imageUrl, long backgroundColor, Function0 onClick, Function0 onMoreClick, Function0 onLongClick, boolean selected,
            boolean selectionMode, boolean clickable, boolean checked, Composer composer, int changed, int changed2, int defaults) {
        // fileFolderItem takes the icon second and the subtitle sixth: their default bits move with them.
        int moved = (defaults & ~0b110010) | ((defaults & 0b10) << 4) | ((defaults & 0b10000) >> 3) | ((defaults & 0b100000) >> 1);
        ItemsKt.fileFolderItem(title, icon, shape, modifier, overlayIcon, subtitle, imageUrl, backgroundColor, onClick, onMoreClick,
                onLongClick, selected, selectionMode, clickable, checked, composer, 0, 0, moved);
    }

    /** A row of a person: {@link ItemsKt#avatarItem}. */
    public static void ContactItem(String title, String subtitle, ItemShape shape, Modifier modifier, long containerColor,
            String imageUri, Modifier modifierAvatar, Function0 onMoreClick, boolean moreEnabled, Composer composer, int changed,
            int defaults) {
        ItemsKt.avatarItem(title, subtitle, shape, modifier, containerColor, imageUri, modifierAvatar, onMoreClick, moreEnabled,
                composer, changed, defaults);
    }

    /** A row to choose an option, checked as {@code trailing} says: {@link ItemsKt#permissionItem}. */
    public static void OptionItem(String title, ItemTrailing trailing, ItemShape shape, Function0 onClick, Modifier modifier,
            boolean embedded, String subtitle, Integer icon, Composer composer, int changed, int defaults) {
        ItemsKt.permissionItem(title, trailing.getState(), shape, onClick, modifier, embedded, subtitle, icon, composer, changed & ~0b1110000, defaults);
    }
}
