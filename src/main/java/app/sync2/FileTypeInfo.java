/*
 * Holds one immutable set of three resource ids (an icon drawable, a label string and a background
 * colour), and compares and hashes by all three. The seven shared constants are reached through
 * Companion. They all use the same string id and the default background set by the five-argument
 * constructor, and differ only in the drawable. FileTypes returns DEFAULT and FOLDER from these
 * and builds its own instances for MIME types.
 */
package app.sync2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FileTypeInfo {
    public static final FileTypeInfo.Companion Companion = new FileTypeInfo.Companion(null);
    /**
     * Mask 4 makes each constant's background the fixed default attribute id, so the 0 passed here
     * is ignored.
     */
    private static final FileTypeInfo DEFAULT = new FileTypeInfo(2131231096, 2131951780, 0, 4, null);
    private static final FileTypeInfo DOCUMENT = new FileTypeInfo(2131231098, 2131951780, 0, 4, null);
    private static final FileTypeInfo ARCHIVE = new FileTypeInfo(2131231101, 2131951780, 0, 4, null);
    private static final FileTypeInfo PRESENTATION = new FileTypeInfo(2131231099, 2131951780, 0, 4, null);
    private static final FileTypeInfo SPREADSHEET = new FileTypeInfo(2131231100, 2131951780, 0, 4, null);
    private static final FileTypeInfo AUDIO = new FileTypeInfo(2131231102, 2131951780, 0, 4, null);
    private static final FileTypeInfo FOLDER = new FileTypeInfo(2131231097, 2131951780, 0, 4, null);
    private final int backgroundColor;
    private final int drawableResource;
    private final int stringResource;

    public FileTypeInfo(int drawableResource, int stringResource, int backgroundColor) {
        this.drawableResource = drawableResource;
        this.stringResource = stringResource;
        this.backgroundColor = backgroundColor;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FileTypeInfo)) {
            return false;
        } else {
            FileTypeInfo info = (FileTypeInfo)other;
            if (this.drawableResource != info.drawableResource) {
                return false;
            } else if (this.stringResource != info.stringResource) {
                return false;
            } else {
                return this.backgroundColor == info.backgroundColor;
            }
        }
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }


    @Override
    public int hashCode() {
        return (Integer.hashCode(this.drawableResource) * 31 + Integer.hashCode(this.stringResource)) * 31 + Integer.hashCode(this.backgroundColor);
    }

    public final int getDrawableResource() {

        return this.drawableResource;
    }

    /** The colour a content item's badge falls back to: the background colour. */
    public final int getLabelResId() {
        return this.backgroundColor;
    }

    /** The icon a content item shows: the drawable. */
    public final int getIconResId() {
        return this.drawableResource;
    }

    public final int getStringResource() {
        return this.stringResource;
    }

    /**
     * Bit 4 means backgroundColor was left out and is replaced by the fixed default attribute id,
     * so (d, s, 0, 4, null) equals (d, s, that id).
     */
    public FileTypeInfo(int drawableResource, int stringResource, int backgroundColor, int mask, DefaultConstructorMarker marker) {
        this(drawableResource, stringResource, (mask & 4) != 0 ? 2130968956 : backgroundColor);
    }

    @Override
    public String toString() {
        return "ContentType(drawableResource=" + this.drawableResource + ", stringResource=" + this.stringResource + ", backgroundColor=" + this.backgroundColor + ")";
    }

    /**
     * Each getter returns the same instance on every call, so the constants can be compared by
     * identity as well as by equals.
     */
    public static final class Companion {
        private Companion() {
        }

        // $FF: synthetic method
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final FileTypeInfo getDEFAULT() {
            return FileTypeInfo.DEFAULT;
        }

        public final FileTypeInfo getFOLDER() {
            return FileTypeInfo.FOLDER;
        }

        public final FileTypeInfo getDOCUMENT() {
            return FileTypeInfo.DOCUMENT;
        }

        public final FileTypeInfo getPRESENTATION() {
            return FileTypeInfo.PRESENTATION;
        }

        public final FileTypeInfo getSPREADSHEET() {
            return FileTypeInfo.SPREADSHEET;
        }

        public final FileTypeInfo getARCHIVE() {
            return FileTypeInfo.ARCHIVE;
        }

        public final FileTypeInfo getAUDIO() {
            return FileTypeInfo.AUDIO;
        }
    }
}
