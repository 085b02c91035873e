/*
 * Lists the lock timeout choices, each pairing a long value with a string resource for its label.
 * toString returns that label from the app context, so printing a value gives its text, which
 * needs VersionInfo's context to be set. options holds all entries in declaration order.
 */
package app.sync;

import app.core.VersionInfo;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;

public enum LockTimeout {
    None (-1L, 2131952001),
    Minutes10(10L, 2131951998),
    Minutes20(20L, 2131951999),
    Minutes30(30L, 2131952000),
    Minutes60(60L, 2131952002),
    Minutes120(120L, 2131952004),
    Yes(Long.MAX_VALUE, 2131952005);

    private final int labelRes;

    private static final EnumEntries<LockTimeout> options;
    /**
     * Returns the first constructor argument unchanged, for example 10 for Minutes10.
     */
    public final long getMillis() {
        return millis;
    }

    @Override
    public String toString() {
        String s = VersionInfo.getContext().getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(s, "getString(...)");
        return s;
    }

    private final long millis;

    private LockTimeout(long millis, int labelRes) {
        this.millis = millis;
        this.labelRes = labelRes;
    }

    static {
        final LockTimeout[] vals = LockTimeout.values();
        options = EnumEntriesKt.enumEntries(vals);
    }
}
