package com.calralia.drive.model;

/** The drive folder size limits the settings offer. */
public enum FolderSizeOption implements FolderSizeLimit {
    NONE(0),
    MB_500(500L << 20),
    GB_1(1L << 30),
    GB_2(2L << 30),
    GB_5(5L << 30),
    GB_10(10L << 30);

    private final long bytes;

    FolderSizeOption(long bytes) {
        this.bytes = bytes;
    }

    @Override
    public long getBytes() {
        return bytes;
    }

    /** The option of {@code bytes}; NONE for a size no option has. */
    public static FolderSizeOption of(long bytes) {
        for (FolderSizeOption option : values()) {
            if (option.bytes == bytes) {
                return option;
            }
        }
        return NONE;
    }
}
