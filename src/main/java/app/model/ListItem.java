/*
 * Holds one list row and moves it between components as a Parcelable. A row has a name, an icon
 * drawable id, a flag, a subtitle and an optional badge count and timestamp. ItemFactory builds
 * rows from content items. CREATOR rebuilds a row by reading the parcel in the exact order
 * writeToParcel wrote it.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.content.ContentItem;
import app.content.ExpandableItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ListItem implements Parcelable {

    /**
     * The shared factory; its marker constructor only forwards to the private one.
     */
    public static final ItemFactory factory = new ItemFactory(null);

    private final String name;
    private final int iconRes;
    private final boolean flagged;
    private final String subtitle;
    private final Integer badgeCount;
    private final Long timestamp;
    public final Integer getBadgeCount() {
        return this.badgeCount;
    }
    public final Long getTimestamp() {
        return this.timestamp;
    }
    public final int getIconRes() {
        return this.iconRes;
    }

    /** The icon's drawable ({@link #getIconRes}), as the list rows read it. */
    public final int getIcon() {
        return this.iconRes;
    }

    /** The colour the icon is drawn in: none of its own (null), the icon keeps the colours of its drawable. */
    public final Integer getIconTint() {
        return null;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final boolean isFlagged() {
        return this.flagged;
    }


    /**
     * name must be non-null; subtitle, badge and timestamp may be null.
     */
    public ListItem(String name, int icon, boolean flagged, String subtitle, Integer badge, Long timestamp) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.iconRes = icon;
        this.flagged = flagged;
        this.subtitle = subtitle;
        this.badgeCount = badge;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name);
        out.writeInt(this.iconRes);
        // The boolean goes as 1 or 0, and the reader treats any non-zero int as true.
        out.writeInt(this.flagged ? 1:0);
        out.writeString(this.subtitle);
        // nullable values are preceded by a presence flag
        Integer i = this.badgeCount;
        // Example: a badge of 3 writes 1 then 3; a null badge writes only 0, and the reader then
        // skips the value.
        if(i == null){
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(badgeCount);
        }
        Long l = this.timestamp;
        if(l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(timestamp);
        }
    }

    public static final class ListItemCreator implements Parcelable.Creator {
        @Override
        public final ListItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // Java evaluates arguments left to right, so these reads follow the write order: name,
            // icon, flag, subtitle, then each presence flag with its optional value. Changing the
            // order on one side only would misread every later field.
            return new ListItem(
                    parcel.readString(),
                    parcel.readInt(),
                    (parcel.readInt() != 0),
                    parcel.readString(),
                    (parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt())),
                    (parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()))
            );
        }

        @Override
        public final ListItem[] newArray(int size) {
            return new ListItem[size];
        }
    }
    public static final Parcelable.Creator<ListItem> CREATOR = new ListItemCreator();
    public static final class ItemFactory {
        public final ListItem create(ContentItem itemMetaData) {
            Intrinsics.checkNotNullParameter(itemMetaData, "itemMetaData");
            int image;
            // Header rows get a fixed icon drawable and are the flagged rows; other rows use the
            // item's own icon.
            if (itemMetaData.isHeader()) {
                image = 2131231096;
            } else {
                image = itemMetaData.getIconResId();
            }

            // Only expandable items carry a timestamp; all others get null.
            Long l = (itemMetaData instanceof ExpandableItem) ? ((ExpandableItem)itemMetaData).getTimestamp() : null;

            String url = itemMetaData.getUrl();
            // The name comes from the URL, with "" when there is none, since the name may not be
            // null; the category becomes the subtitle.
            return new ListItem(url == null ? "" : url, image, itemMetaData.isHeader(), itemMetaData.getCategory(), itemMetaData.getBadge(), l);
        }

        public ItemFactory(DefaultConstructorMarker marker) {
            this();
        }

        private ItemFactory() {
        }
    }
}
