package app.backup

import android.net.Uri

interface RecentStore {

    fun addRecent(uri: Uri)

    fun removeRecent(uri: Uri)

    /**
     * Streams the backups resolved from the stored recent URIs.
     */
    fun observeRecent(): h8.b_2<List<Backup>>
}
