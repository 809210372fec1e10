/*
 * Declares adding, removing and observing recent backup documents by their Uri.
 */
package app.backup

import android.net.Uri
import io.reactivex.Observable

interface RecentStore {

    fun addRecent(uri: Uri)

    fun removeRecent(uri: Uri)

    fun observeRecent(): Observable<List<Backup>>
}
