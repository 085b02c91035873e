/*
 * Describes one bottom-bar entry as four ints: an item id, a view id, a title string resource and
 * an icon resource. Instances can be serialized, and every field is optional on the wire. When
 * writing, a field is left out when it equals its default. When reading, a bit mask records which
 * fields arrived, and each missing field falls back to the home-tab value, or -1 for the item id.
 * The companion offers the eight built-in entries, the saved list from settings, a four-entry list
 * keyed by NavigationId ordinals, and the built-ins not yet used.
 */
package app.drive.link;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

import kotlin.collections.CollectionsKt;

import com.calralia.drive.R;

import app.core.VersionInfo;
import app.settings.AppSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Value type: equals and hashCode cover all four ints, while matchesViewId compares the view id
 * alone.
 */
@kotlinx.serialization.Serializable
public final class BottomNavigationItem {
    /**
     * Created before the static fields that follow, so the serializer list at the serializer cache
     * line can already call Companion.serializer().
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Each entry goes through the mask constructor with mask 1, so bit 1 replaces the passed item
     * id 0 with -1 and keeps the other three values. For example, the first entry becomes (-1,
     * navigation_home, tab_home_title, baseline_bottom_home_2).
     */
    private static final List<BottomNavigationItem> defaultItems = CollectionsKt.listOf(
            new BottomNavigationItem(0, R.id.navigation_home, R.string.tab_home_title, R.drawable.baseline_bottom_home_2, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_taken, R.string.tab_taken_title, 2131231132, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_browsing, R.string.tab_browsing_title, R.drawable.baseline_bottom_type_2, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_favorites, R.string.tab_favorites_title, R.drawable.baseline_bottom_star_2, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_dashboard, R.string.tab_dashboard_title, R.drawable.baseline_bottom_chart_2, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_devices, R.string.tab_devices_title, R.drawable.baseline_bottom_devices_2, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_video, R.string.tab_video_title, 2131231137, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null),
            new BottomNavigationItem(0, R.id.navigation_movies, R.string.tab_movies_title, 2131231136, 1, (kotlin.jvm.internal.DefaultConstructorMarker) null)
    );
    /**
     * Built once when the class initializes; it wraps the single-item serializer so whole lists
     * can be encoded and decoded.
     */
    private static final kotlinx.serialization.KSerializer serializerCache = kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(Companion.serializer());
    /**
     * Equals -1 when not supplied by a constructor argument or by input data.
     */
    private final int itemId;
    /**
     * Serves as the identity key for matchesViewId and therefore for getItemsNotIn; it defaults to
     * R.id.navigation_home.
     */
    private final int viewId;
    private final int titleRes;
    private final int iconRes;

    /**
     * Shared singleton; it keeps no per-call state, so every list or field serialization can reuse
     * INSTANCE.
     */
    public static final class BottomNavigationItemSerializer implements GeneratedSerializer {
        public static final BottomNavigationItemSerializer INSTANCE = new BottomNavigationItemSerializer();
        /**
         * Assigned in the static block below, after INSTANCE exists, because the descriptor needs
         * the serializer instance passed into it.
         */
        private static final PluginGeneratedSerialDescriptor descriptor;

        private BottomNavigationItemSerializer() {
        }

        /**
         * Opens a structure, lets write$Self choose which elements to write, then closes it.
         * endStructure must follow every beginStructure for the encoder to finish the object.
         */
        public void serializeItem(kotlinx.serialization.encoding.Encoder encoder, BottomNavigationItem value) {
            kotlinx.serialization.descriptors.SerialDescriptor serialDesc = getDescriptor();
            kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDesc);
            BottomNavigationItem.write$Self(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override 
        public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override 
        public kotlinx.serialization.KSerializer[] childSerializers() {
            // The order must match the descriptor's element indexes 0 to 3, which are all ints.
            return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override 
        public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }

        @Override 
        public BottomNavigationItem deserialize(kotlinx.serialization.encoding.Decoder decoder) {
            int viewId;
            int titleRes;
            int seen;
            int itemId;
            int iconRes;
            kotlinx.serialization.descriptors.SerialDescriptor serialDesc = getDescriptor();
            kotlinx.serialization.encoding.CompositeDecoder composite = decoder.beginStructure(serialDesc);
            // In sequential mode the decoder guarantees all four elements in index order, so each
            // is read directly. The mask is set to 15 (bits 1, 2, 4 and 8), which makes the
            // constructor keep every decoded value.
            if (composite.decodeSequentially()) {
                int decodedItemId = composite.decodeIntElement(serialDesc, 0);
                int decodedViewId = composite.decodeIntElement(serialDesc, 1);
                int decodedTitleRes = composite.decodeIntElement(serialDesc, 2);
                itemId = decodedItemId;
                iconRes = composite.decodeIntElement(serialDesc, 3);
                titleRes = decodedTitleRes;
                viewId = decodedViewId;
                seen = 15;
            } else {
                // Otherwise elements can arrive in any order or be absent. The loop runs until
                // decodeElementIndex returns -1 and sets one bit per element read. For example,
                // input holding only title and icon gives mask 4|8 = 12, so the item id becomes -1
                // and the view id becomes navigation_home.
                boolean reading = true;
                int readMask = 0;
                int readIconRes = 0;
                int readItemId = 0;
                int readTitleRes = 0;
                int readViewId = 0;
                while (reading) {
                    int index = composite.decodeElementIndex(serialDesc);
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    if (index != 3) {
                                        // An index outside 0 to 3 means the decoder reported an
                                        // element the descriptor does not know, and decoding
                                        // aborts.
                                        throw new kotlinx.serialization.UnknownFieldException(index);
                                    }
                                    readIconRes = composite.decodeIntElement(serialDesc, 3);
                                    readMask |= 8;
                                } else {
                                    readTitleRes = composite.decodeIntElement(serialDesc, 2);
                                    readMask |= 4;
                                }
                            } else {
                                readViewId = composite.decodeIntElement(serialDesc, 1);
                                readMask |= 2;
                            }
                        } else {
                            readItemId = composite.decodeIntElement(serialDesc, 0);
                            readMask |= 1;
                        }
                    } else {
                        reading = false;
                    }
                }
                viewId = readViewId;
                titleRes = readTitleRes;
                seen = readMask;
                itemId = readItemId;
                iconRes = readIconRes;
            }
            // Closed before construction so the decoder can check for unread data and finish the
            // structure.
            composite.endStructure(serialDesc);
            // The mask, not the decoded zeros, decides which fields take their defaults.
            return new BottomNavigationItem(seen, itemId, viewId, titleRes, iconRes, (SerializationConstructorMarker) null);
        }

        @Override 
        public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
            // Any object other than a BottomNavigationItem fails the cast with ClassCastException.
            serializeItem(encoder, (BottomNavigationItem) value);
        }

        static {
            // Serial names differ from the Java field names: id, navigationId, title and icon map
            // to indexes 0 to 3. The true flag marks each element optional, which is what lets
            // deserialize accept partial input.
            PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.calralia.drive.ui.helpers.BottomNavigationItem", INSTANCE, 4);
            serialDescriptor.addElement("id", true);
            serialDescriptor.addElement("navigationId", true);
            serialDescriptor.addElement("title", true);
            serialDescriptor.addElement("icon", true);
            descriptor = serialDescriptor;
        }
    }

    public final int getItemId() {
        return this.itemId;
    }

    public final int getViewId() {
        return this.viewId;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    /** The item's place in the bar (a NavigationId ordinal); -1 for an item not in it. */
    public final int getId() {
        return this.itemId;
    }

    /** Whether {@code other} stands for the same screen (the same bar entry). */
    public final boolean isSameAs(BottomNavigationItem other) {
        return matchesViewId(other);
    }

    public BottomNavigationItem(int itemId, int viewId, int titleRes, int iconRes) {
        this.itemId = itemId;
        this.viewId = viewId;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    /**
     * A set bit discards the matching argument in favor of its default: 1 for item id (-1), 2 for
     * view id, 4 for title, 8 for icon, each taking the home-tab value. The marker argument is not
     * read.
     */
    public BottomNavigationItem(int itemId, int viewId, int titleRes, int iconRes, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? -1 : itemId, (mask & 2) != 0 ? R.id.navigation_home : viewId, (mask & 4) != 0 ? R.string.tab_home_title : titleRes, (mask & 8) != 0 ? R.drawable.baseline_bottom_home_2 : iconRes);
    }

    /**
     * Mirrors the mask constructor with the meaning inverted: a clear bit marks the element as
     * absent, so it takes the default. With seen = 15 all four arguments are kept.
     */
    public BottomNavigationItem(int seen, int itemId, int viewId, int titleRes, int iconRes, SerializationConstructorMarker marker) {
        if ((seen & 1) == 0) {
            this.itemId = -1;
        } else {
            this.itemId = itemId;
        }
        if ((seen & 2) == 0) {
            this.viewId = R.id.navigation_home;
        } else {
            this.viewId = viewId;
        }
        if ((seen & 4) == 0) {
            this.titleRes = R.string.tab_home_title;
        } else {
            this.titleRes = titleRes;
        }
        if ((seen & 8) == 0) {
            this.iconRes = R.drawable.baseline_bottom_home_2;
        } else {
            this.iconRes = iconRes;
        }
    }

    /**
     * An element is written only when the encoder asks for defaults or the value differs from its
     * default. A home entry with item id -1 therefore writes nothing, and deserialize rebuilds it
     * exactly from the defaults.
     */
    public static final void write$Self(BottomNavigationItem self, kotlinx.serialization.encoding.CompositeEncoder output, kotlinx.serialization.descriptors.SerialDescriptor serialDesc) {
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.itemId != -1) {
            output.encodeIntElement(serialDesc, 0, self.itemId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.viewId != R.id.navigation_home) {
            output.encodeIntElement(serialDesc, 1, self.viewId);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.titleRes != R.string.tab_home_title) {
            output.encodeIntElement(serialDesc, 2, self.titleRes);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.iconRes != R.drawable.baseline_bottom_home_2) {
            output.encodeIntElement(serialDesc, 3, self.iconRes);
        }
    }

    /**
     * Items with the same view id match even when title, icon or item id differ; equals is
     * stricter.
     */
    public final boolean matchesViewId(BottomNavigationItem other) {
        return this.viewId == other.viewId;
    }

    public String toString() {
        // Needs VersionInfo's context to be available and titleRes to be a valid string resource,
        // or resource lookup throws.
        return "(" + this.itemId + ") " + VersionInfo.getContext().getString(this.titleRes);
    }

    public final BottomNavigationItem copy(int itemId, int viewId, int titleRes, int iconRes) {
        return new BottomNavigationItem(itemId, viewId, titleRes, iconRes);
    }

    /**
     * Here a set bit keeps the source's value instead of the argument. For example, mask 14
     * (2|4|8) keeps the view, title and icon and takes only the new item id.
     */
    public static BottomNavigationItem copy$default(BottomNavigationItem bottomNavigationItem, int itemId, int viewId, int titleRes, int iconRes, int mask, Object marker) {
        if ((mask & 1) != 0) {
            itemId = bottomNavigationItem.itemId;
        }
        if ((mask & 2) != 0) {
            viewId = bottomNavigationItem.viewId;
        }
        if ((mask & 4) != 0) {
            titleRes = bottomNavigationItem.titleRes;
        }
        if ((mask & 8) != 0) {
            iconRes = bottomNavigationItem.iconRes;
        }
        return bottomNavigationItem.copy(itemId, viewId, titleRes, iconRes);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BottomNavigationItem)) {
            return false;
        }
        BottomNavigationItem bottomNavigationItem = (BottomNavigationItem) object;
        if (this.itemId != bottomNavigationItem.itemId) {
            return false;
        }
        if (this.viewId != bottomNavigationItem.viewId) {
            return false;
        }
        if (this.titleRes != bottomNavigationItem.titleRes) {
            return false;
        }
        return this.iconRes == bottomNavigationItem.iconRes;
    }

    public int hashCode() {
        // The standard 31-multiplier combination over the same four fields that equals compares,
        // so equal items hash alike.
        return (((((Integer.hashCode(this.itemId) * 31) + Integer.hashCode(this.viewId)) * 31) + Integer.hashCode(this.titleRes)) * 31) + Integer.hashCode(this.iconRes);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final kotlinx.serialization.KSerializer serializer() {
            return BottomNavigationItemSerializer.INSTANCE;
        }

        public final List<BottomNavigationItem> getDefaultItems() {
            return BottomNavigationItem.getDefaultItems();
        }

        public final kotlinx.serialization.KSerializer getItemSerializer() {
            return BottomNavigationItem.getSerializer();
        }

        public final List<BottomNavigationItem> getSavedItems() {
            // Read from app settings on each call rather than cached here.
            return AppSettings.INSTANCE.getBottomNavigationItems();
        }

        public final List<BottomNavigationItem> getEnumItems() {
            // Takes the first four defaults (home, taken, browsing, favorites) and swaps in
            // NavigationId ordinals as item ids. Mask 14 keeps the other fields, so the zeros
            // passed for them are ignored.
            return CollectionsKt.listOf(BottomNavigationItem.copy$default(getDefaultItems().get(0), NavigationId.One.ordinal(), 0, 0, 0, 14, null), BottomNavigationItem.copy$default(getDefaultItems().get(1), NavigationId.Two.ordinal(), 0, 0, 0, 14, null), BottomNavigationItem.copy$default(getDefaultItems().get(2), NavigationId.Three.ordinal(), 0, 0, 0, 14, null), BottomNavigationItem.copy$default(getDefaultItems().get(3), NavigationId.Four.ordinal(), 0, 0, 0, 14, null));
        }

        // Default items whose navigation id is not taken by any of the used items
        public final List<BottomNavigationItem> getItemsNotIn(List<BottomNavigationItem> usedItems) {
            // Compares each default against every used item by view id: an empty used list returns
            // all eight defaults, and duplicates among used items change nothing. The result keeps
            // the defaults' order.
            ArrayList<BottomNavigationItem> result = new ArrayList<>();
            for (BottomNavigationItem item : getDefaultItems()) {
                boolean used = false;
                for (BottomNavigationItem usedItem : usedItems) {
                    if (item.matchesViewId(usedItem)) {
                        used = true;
                        break;
                    }
                }
                if (!used) {
                    result.add(item);
                }
            }
            return result;
        }
    }

    public static final List<BottomNavigationItem> getDefaultItems() {
        // Returns the shared list itself.
        return defaultItems;
    }

    /** The enum items, for Kotlin callers (which cannot reach the Companion field). */
    public static final List<BottomNavigationItem> getEnumItems() {
        return Companion.getEnumItems();
    }

    public static final kotlinx.serialization.KSerializer getSerializer() {
        // The same list serializer instance on every call.
        return serializerCache;
    }
}
