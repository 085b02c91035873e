/*
 * Maps files and folders to the FileTypeInfo that sets their icon, label and colour, and answers
 * yes-or-no questions about MIME types. A file goes through normalizeMimeType, which replaces a
 * missing or generic type with one guessed from the file's name, and then through findByMimeType,
 * which scans a table keyed by MIME types and regular expressions. A folder goes through
 * resolveByName, which checks the automatic-upload path first and then TypeRule. The static
 * initializer builds INSTANCE, the colour list and the table once, and the code here only reads
 * them afterwards.
 */
package app.sync2;

import model.FileEntry;
import model.FileItem;
import model.FolderItem;
import model.RootItem;

import com.calralia.drive.automaticupload.AutomaticUpload;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileTypes {
    public static final FileTypes INSTANCE;
    /**
     * Seventeen colour ids, picked by remainder in pickBackgroundColor.
     */
    private static final List<Integer> colors;
    // Keys are either plain MIME types or regular expressions matched against the whole MIME type.
    private static final HashMap<String, FileTypeInfo> contentTypesByMimeType = new HashMap<>();
    public static final int colorCount;

    /**
     * RootItem maps to DEFAULT, FolderItem goes by its name, and FileEntry goes by its name and
     * stored MIME type. Any other subtype gives null, and so does a file whose type matches no
     * table key.
     */
    public final FileTypeInfo resolveContentType(FileItem item) {
        Intrinsics.checkNotNullParameter(item, "<this>");
                return item instanceof RootItem ? FileTypeInfo.Companion.getDEFAULT() : (item instanceof FolderItem ? this.resolveByName(((FolderItem)item).getName()) : (item instanceof FileEntry ? this.resolveMimeType(((FileEntry)item).getName(), item.getFileInfo().getMimeType()) : null));
    }

    /**
     * A folder uses only name, and a file uses only mimeName and mimeType.
     */
    public final FileTypeInfo resolveContentTypeFor(boolean isFolder, String name, String mimeName, String mimeType) {
        return !isFolder ? this.resolveMimeType(mimeName, mimeType) : this.resolveByName(name);
    }

    /** The type of the entry of a timeline event: a folder by its name, a file by the type its name tells. */
    public static FileTypeInfo resolveContentType(app.items.FileItem item) {
        // An item counts as a folder by its class or by the directory flag of its data. The MIME
        // type passed on is null, so a file's type comes only from what its name tells.
        boolean isFolder = item instanceof app.items.FolderItem || item.getData().isDirectory();
        String name = item.getData().getName();
        return INSTANCE.resolveContentTypeFor(isFolder, name, name, null);
    }

    /** {@link #resolveContentTypeFor} on the one instance, under the name content items call it by. */
    public static FileTypeInfo resolve(boolean isFolder, String name, String mimeName, String mimeType) {
        return INSTANCE.resolveContentTypeFor(isFolder, name, mimeName, mimeType);
    }

    /**
     * Keeps mimeType when it is non-null and not application/octet-stream. Otherwise it returns
     * the type guessed from name, or null when there is no name; for example, ("a.pdf",
     * "application/octet-stream") is answered by the guess for "a.pdf".
     */
    public final String normalizeMimeType(String name, String mimeType) {

        return !this.isKnownType(mimeType) ? ((name != null) ? MimeTypeUtils.guessMimeType(name) : null) : mimeType;
    }

    /**
     * With 17 colours, id 20 picks index 3. A negative id such as -3 gives index -3, for which
     * getOrNull returns null.
     */
    public final Integer pickBackgroundColor(long id) {
        return CollectionsKt.getOrNull(colors, (int)(id % (long)colors.size()));
    }

    public final boolean isAudio(String mimeType) {
        // A case-sensitive prefix test: "audio/mpeg" passes, while "Audio/mpeg" and null do not.
        return mimeType != null && StringsKt.startsWith(mimeType, "audio", false);
    }

    public final boolean isPgpType(String mimeType) {
        return this.isPatternMatch(mimeType, "^application/pgp.*$");
    }

    public final boolean isImageType(String mimeType) {
        // "image/vnd.rn-realflash" starts with image/ but is excluded as a flash type.
        return this.isPatternMatch(mimeType, "^image/.*$") && !this.isFlashType(mimeType);
    }

    public final boolean isTextType(String mimeType) {
        return this.isPatternMatch(mimeType, "^text/.*$");
    }

    /** Images (but flash) and the video types have thumbnails on the server. */
    public final boolean isThumbnailable(String mimeType) {
        return this.isImageType(mimeType) || this.isVideoType(mimeType);
    }

    public final boolean isVideoType(String mimeType) {
        // Only these three exact types count: "video/quicktime" is not a video here, although
        // findByMimeType still maps it through ^video/.*$.
        return CollectionsKt.contains(CollectionsKt.listOf("video/mp4", "video/x-matroska", "video/webm"), mimeType);
    }

    private final FileTypeInfo resolveByName(String name) {
        // A null name returns DEFAULT before the upload setting is read.
        if (name == null) {
            return FileTypeInfo.Companion.getDEFAULT();
        }
        String uploadPath = (String) AutomaticUpload.SETTINGS.getConfig().getValue();
        TypeRule match = null;
        // Any name that begins with the configured automatic-upload path (case-sensitive) is shown
        // as FOLDER, before TypeRule is consulted.
        if (StringsKt.startsWith(name, uploadPath, false)) {
            return FileTypeInfo.Companion.getFOLDER();
        }
        // Rule patterns are compared with the name by plain equality, not as regexes. The first
        // equal rule wins, and a rule with null type info falls through to DEFAULT.
        for (TypeRule rule : TypeRule.values()) {
            if (Intrinsics.areEqual(rule.getPattern(), name)) {
                match = rule;
                break;
            }
        }
        if (match != null) {
            FileTypeInfo info = match.getTypeInfo();
            if (info != null) {
                return info;
            }
        }
        return FileTypeInfo.Companion.getDEFAULT();
    }

    private final FileTypeInfo resolveMimeType(String name, String mimeType) {
        // When the normalized type is null or matches no key, the result is null rather than
        // DEFAULT.
        return this.findByMimeType(this.normalizeMimeType(name, mimeType));
    }

    private final FileTypeInfo findByMimeType(String mimeType) {
        FileTypeInfo typeInfo = null;
        if (mimeType != null) {
            // Every key, plain or regex, is compiled and matched against the whole type, so a dot
            // in a plain key matches any character. The scan stops at the first match in HashMap
            // iteration order, which is not the order of the puts below.
            for ( Map.Entry entry : contentTypesByMimeType.entrySet()) {
                String pattern = (String)entry.getKey();
                FileTypeInfo info = (FileTypeInfo)entry.getValue();
                FileTypeInfo match = !this.matchesRegex(mimeType, pattern) ? null : info;
                if (match != null) {
                    typeInfo = match;
                    break;
                }
            }
        }

        return typeInfo;
    }

    private final boolean isKnownType(String mimeType) {
        // Null counts as unknown, and so does a type that matches the generic octet-stream pattern
        // as a whole string.
        return mimeType != null && !this.matchesRegex(mimeType, "application/octet-stream");
    }

    private final boolean isFlashType(String mimeType) {
        return this.isPatternMatch(mimeType, "image/vnd.rn-realflash") || this.isPatternMatch(mimeType, "application/x-shockwave-flash");
    }

    private final boolean isPatternMatch(String mimeType, String regex) {
        // Null never matches, so the public type checks return false for a missing type.
        return mimeType == null ? false : this.matchesRegex(mimeType, regex);
    }

    private final boolean matchesRegex(String value, String regex) {
        // Compiles the regex on every call and requires the whole value to match, not just a part
        // of it; an invalid regex throws PatternSyntaxException.
        return Pattern.compile(regex).matcher(value).matches();
    }

    private FileTypes() {
    }

    static {
        INSTANCE = new FileTypes();
        colors = CollectionsKt.listOf(new Integer[]{2131099809, 2131099818, 2131099819, 2131099820, 2131099821, 2131099822, 2131099823, 2131099824, 2131099825, 2131099810, 2131099811, 2131099812, 2131099813, 2131099814, 2131099815, 2131099816, 2131099817});
        // Keys that share a drawable and a colour but differ in string id show the same icon and
        // colour with different labels.
        contentTypesByMimeType.put("application/msword", new FileTypeInfo(2131231090, 2131951779, 2131099807));
        contentTypesByMimeType.put("^application/vnd.ms-word.*$", new FileTypeInfo(2131231090, 2131951779, 2131099807));
        contentTypesByMimeType.put("^application/vnd.openxmlformats-officedocument.wordprocessingml.*$", new FileTypeInfo(2131231090, 2131951779, 2131099807));
        contentTypesByMimeType.put("application/gzip", new FileTypeInfo(2131231092, 2131951781, 2131099800));
        contentTypesByMimeType.put("application/x-gzip", new FileTypeInfo(2131231092, 2131951781, 2131099800));
        contentTypesByMimeType.put("application/pdf", new FileTypeInfo(2131231086, 2131951789, 2131099804));
        contentTypesByMimeType.put("^application/pgp.*$", new FileTypeInfo(2131231087, 2131951790, 2131099802));
        contentTypesByMimeType.put("^application/vnd.ms-powerpoint.*$", new FileTypeInfo(2131231088, 2131951791, 2131099805));
        contentTypesByMimeType.put("application/powerpoint", new FileTypeInfo(2131231088, 2131951792, 2131099805));
        contentTypesByMimeType.put("^application/vnd.openxmlformats-officedocument.presentationml.*$", new FileTypeInfo(2131231088, 2131951792, 2131099805));
        contentTypesByMimeType.put("^application/vnd.oasis.opendocument.presentation.*$", new FileTypeInfo(2131231088, 2131951785, 2131099805));
        contentTypesByMimeType.put("^application/vnd.oasis.opendocument.spreadsheet.*$", new FileTypeInfo(2131231089, 2131951786, 2131099806));
        contentTypesByMimeType.put("application/excel", new FileTypeInfo(2131231089, 2131951798, 2131099806));
        contentTypesByMimeType.put("^application/vnd.ms-excel.*$", new FileTypeInfo(2131231089, 2131951798, 2131099806));
        contentTypesByMimeType.put("^application/vnd.openxmlformats-officedocument.spreadsheetml.*$", new FileTypeInfo(2131231089, 2131951799, 2131099806));
        contentTypesByMimeType.put("application/vnd.ms-works", new FileTypeInfo(2131231089, 2131951797, 2131099806));
        contentTypesByMimeType.put("application/zip", new FileTypeInfo(2131231092, 2131951800, 2131099800));
        contentTypesByMimeType.put("application/rar", new FileTypeInfo(2131231092, 2131951800, 2131099800));
        contentTypesByMimeType.put("application/x-rar-compressed", new FileTypeInfo(2131231092, 2131951800, 2131099800));
        contentTypesByMimeType.put("application/x-tar", new FileTypeInfo(2131231092, 2131951800, 2131099800));
        contentTypesByMimeType.put("^text/.*$", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        contentTypesByMimeType.put("application/rtf", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        contentTypesByMimeType.put("application/x-tex", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        // This key is already in the map, so HashMap.put replaces the earlier value and the type
        // maps to this entry.
        contentTypesByMimeType.put("application/vnd.ms-works", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        contentTypesByMimeType.put("application/vnd.wordperfect", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        contentTypesByMimeType.put("^application/vnd.oasis.opendocument.text.*$", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        contentTypesByMimeType.put("application/ms-word", new FileTypeInfo(2131231090, 2131951794, 2131099807));
        contentTypesByMimeType.put("application/vnd.apple.keynote", new FileTypeInfo(2131231088, 2131951783, 2131099805));
        contentTypesByMimeType.put("application/vnd.apple.pages", new FileTypeInfo(2131231090, 2131951788, 2131099807));
        contentTypesByMimeType.put("application/vnd.apple.numbers", new FileTypeInfo(2131231089, 2131951784, 2131099806));
        contentTypesByMimeType.put("application/vnd.apple.mpegurl", new FileTypeInfo(2131231091, 2131951796, 2131099808));
        contentTypesByMimeType.put("application/x-shockwave-flash", new FileTypeInfo(2131231084, 2131951793, 2131099801));
        contentTypesByMimeType.put("image/vnd.rn-realflash", new FileTypeInfo(2131231084, 2131951793, 2131099801));
        contentTypesByMimeType.put("application/ogg", new FileTypeInfo(2131231083, 2131951778, 2131099799));
        contentTypesByMimeType.put("application/x-cdf", new FileTypeInfo(2131231083, 2131951778, 2131099799));
        contentTypesByMimeType.put("application/vnd.ms-wpl", new FileTypeInfo(2131231083, 2131951778, 2131099799));
        contentTypesByMimeType.put("^audio/.*$", new FileTypeInfo(2131231083, 2131951778, 2131099799));
        contentTypesByMimeType.put("^image/.*$", new FileTypeInfo(2131231085, 2131951782, 2131099803));
        contentTypesByMimeType.put("application/vnd.rn-realmedia", new FileTypeInfo(2131231091, 2131951796, 2131099808));
        contentTypesByMimeType.put("^video/.*$", new FileTypeInfo(2131231091, 2131951796, 2131099808));
        contentTypesByMimeType.put("application/undefined", new FileTypeInfo(2131231084, 2131951795, 2131099801));
        colorCount = 8;
    }
}
