package app.crypt

/** A Guard encryption or decryption of an offline file: in folder entry [parentId], [fileName] becomes [targetName]. */
data class CryptRequest(val parentId: Int, val fileName: String, val targetName: String)
