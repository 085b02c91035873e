/*
 * Holds two fixed integer resource IDs, one for a primary icon and one for a secondary icon.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int primaryIcon = 2131230997;
    public static final int secondaryIcon = 2131230998;
}
