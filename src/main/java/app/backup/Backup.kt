/*
 * Describes one backup document: its metadata, where it is stored, and whether it is automatic.
 */
package app.backup

import android.net.Uri

data class Backup(
    val name: String,
    val size: Long,
    val lastModified: Long?,
    val flags: Int,
    val provider: StorageProvider,
    val uri: Uri,
    val isAuto: Boolean
) {

    enum class StorageProvider {
        INTERNAL, SDCARD, GDRIVE, UNKNOWN
    }
}
