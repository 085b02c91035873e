package app.sync2;

/** Folders that show the type of what they hold, by their path (FileTypes.resolveByName). */
public enum TypeRule {
    DOCUMENTS("/Documents", FileTypeInfo.Companion.getDOCUMENT()),
    PRESENTATIONS("/Presentations", FileTypeInfo.Companion.getPRESENTATION()),
    SPREADSHEETS("/Spreadsheets", FileTypeInfo.Companion.getSPREADSHEET()),
    ARCHIVE("/Archive", FileTypeInfo.Companion.getARCHIVE()),
    MUSIC("/Music", FileTypeInfo.Companion.getAUDIO());

    private final String pattern;
    private final FileTypeInfo typeInfo;

    TypeRule(String pattern, FileTypeInfo typeInfo) {
        this.pattern = pattern;
        this.typeInfo = typeInfo;
    }

    public String getPattern() {
        return pattern;
    }

    public FileTypeInfo getTypeInfo() {
        return typeInfo;
    }
}
