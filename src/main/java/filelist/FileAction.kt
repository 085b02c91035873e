package filelist

/** The sheets a file list opens for an entry, under the name the lists import: [ui.fileinfo.FileInfoType]. */
typealias FileAction = ui.fileinfo.FileInfoType
