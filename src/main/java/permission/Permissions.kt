@file:JvmName("Permissions")

package permission

/**
 * The sections of a recipient's permission bits as the custom permission screen offers them: folder rights in bits
 * 0-6 (1 see the folder, 2 create items, 4 create subfolders), read in 7-13, write in 14-20, delete in 21-27 (each:
 * all items, own items only, or none).
 */
const val FOLDER_MASK = 127
const val READ_MASK = 127 shl 7
const val WRITE_MASK = 127 shl 14
const val DELETE_MASK = 127 shl 21
const val FOLDER_VIEW = 1
const val FOLDER_CREATE = 2
const val FOLDER_SUBFOLDERS = 4
const val READ_ALL = 16256
const val READ_OWN = 128
const val WRITE_ALL = 2080768
const val WRITE_OWN = 16384
const val DELETE_ALL = 266338304
const val DELETE_OWN = 2097152

fun isOtherFolderPermission(permission: Int) = permission != FOLDER_VIEW && permission != FOLDER_CREATE

fun isOtherReadPermission(permission: Int) = permission != READ_ALL && permission != READ_OWN

fun isOtherWritePermission(permission: Int) = permission != WRITE_ALL && permission != WRITE_OWN

fun isOtherDeletePermission(permission: Int) = permission != DELETE_ALL && permission != DELETE_OWN
