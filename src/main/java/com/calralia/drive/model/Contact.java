/*
 * Holds one contact's user ID, names and primary email, filled from Gson-mapped JSON fields, from
 * a parcel, or from a positional object array. It can be written back to a parcel and picks a
 * display name from whichever fields are present. The nested interfaces only declare callbacks and
 * operations keyed to an entity ID and an item permission, with no implementation here. The parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.calralia.drive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.model.entities.ExtendedItemPermission;
import com.calralia.drive.model.entities.ItemPermission;

/**
 * A parcelable class that represents a contact, as far as it is relevant for this app.
 */
public class Contact implements Parcelable {

    public interface ContactListener {

        void onSelected(PermissionHolder holder);

        void onAdded(PermissionHolder holder);

        void onUpdated(PermissionHolder holder);

        void onRemoved(PermissionHolder holder);

    }

    public interface PermissionHolder {

        void setEntityId(int entityId);

        void addListener(ContactListener listener);

        void setPermission(ExtendedItemPermission newPermission);

        void setEditable(boolean editable);

        void setCategory(int category);

        void reset();

        boolean isVisible();

        ItemPermission getPermission();

        boolean isShared();

    }

    /**
     * The entity ID (i.e. user ID)
     */
    @Expose
    @SerializedName("entity")
    private int entityId;

    /**
     * The contact's first name
     */
    @Expose
    @SerializedName("first_name")
    private String firstName;

    /**
     * The contact's last name
     */
    @Expose
    @SerializedName("last_name")
    private String lastName;

    /**
     * The contact's name to display in the UI
     */
    @Expose
    @SerializedName("display_name")
    private final String displayName;

    /**
     * The contact's primary email address
     */
    @Expose
    @SerializedName("email1")
    private final String email;

    /**
     * Carries no Gson annotations; it is set only by the parcel and array constructors.
     */
    private String uid;

    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {

        public Contact createFromParcel(Parcel inParcel) {
            return new Contact(inParcel);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }

    };

    /**
     * Reads in exactly the order writeToParcel writes: uid, entityId, firstName, lastName,
     * displayName, email; changing one side alone shifts every later value into the wrong field.
     */
    public Contact(final Parcel in) {
        uid = in.readString();
        entityId = in.readInt();
        firstName = in.readString();
        lastName = in.readString();
        displayName = in.readString();
        email = in.readString();
    }

    /**
     * Expects the layout uid, entity ID as a string, first name, last name, display name, email at
     * indexes 0 to 5; a shorter array leaves the missing trailing fields null, a missing or null
     * index 1 makes Integer.parseInt throw NumberFormatException, and a non-String element throws
     * ClassCastException.
     */
    private Contact(Object[] entry) {
        uid = getValueAt(entry, 0, String.class);
        entityId = Integer.parseInt(getValueAt(entry, 1, String.class));
        firstName = getValueAt(entry, 2, String.class);
        lastName = getValueAt(entry, 3, String.class);
        displayName = getValueAt(entry, 4, String.class);
        email = getValueAt(entry, 5, String.class);
    }

    public static Contact fromArray(Object[] entries) {
        return new Contact(entries);
    }

    /**
     * Returns null when the index lies past the array's end or the element is null, otherwise
     * casts the element to the requested type.
     */
    private <T> T getValueAt(Object[] entry, int index, Class<T> requiredType) {
        if (entry.length > index) {
            Object value = entry[index];
            if (null != value) {
                return requiredType.cast(value);
            }
        }
        return null;
    }

    /**
     * A non-empty display name wins; otherwise it builds "last, first", e.g. last "Smith" and
     * first "Anna" give "Smith, Anna", only "Anna" gives "Anna", and with neither name it falls
     * back to the email.
     */
    public String getName() {
        if (false == TextUtils.isEmpty(this.displayName)) {
            return this.displayName;
        } else {
            StringBuilder nameBuilder = new StringBuilder();
            if (false == TextUtils.isEmpty(this.lastName)) {
                nameBuilder.append(this.lastName);
            }
            if (false == TextUtils.isEmpty(this.firstName)) {
                if (0 < nameBuilder.length()) {
                    nameBuilder.append(", ");
                }
                nameBuilder.append(this.firstName);
            }
            if (0 == nameBuilder.length()) {
                nameBuilder.append(this.email);
            }
            return nameBuilder.toString();
        }
    }

    /**
     * An entity ID of 0 never matches, even when 0 is passed in.
     */
    public boolean matchesEntity(final int entityId) {
        return 0 != this.entityId && this.entityId == entityId;
    }

    /**
     * Gets the contact's primary email address.
     */
    public String getEmail() {
        return this.email;
    }

    /**
     * Gets the entity ID (i.e. user ID) of the contact.
     */
    public int getEntityId() {
        return this.entityId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the parcel constructor's read order field by field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.uid);
        out.writeInt(this.entityId);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.displayName);
        out.writeString(this.email);
    }

}
