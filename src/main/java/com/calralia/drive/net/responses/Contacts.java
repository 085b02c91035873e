/*
 * Parses a data array of string arrays and turns each row into a Contact through
 * Contact.fromArray, keeping row order.
 */
package com.calralia.drive.net.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.calralia.drive.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class Contacts extends OXResponse{

    @Expose
    @SerializedName("data")
    private String[][] mContacts;

    public List<Contact> getContacts() {
        final List<Contact> contacts = new ArrayList<Contact>(mContacts.length);
        for (final String[] contact : mContacts) {
            contacts.add(Contact.fromArray(contact));
        }
        return contacts;
    }
}
