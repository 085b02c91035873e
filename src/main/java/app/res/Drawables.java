/*
 * Exposes one fixed integer id, iconId, as a constant for other code to read.
 */
package app.res;

public abstract class Drawables {
    public static final int iconId = 2131230877;
}
