/*
 * Reads the byte length of the single document behind a URI through DocumentFile.
 */
package app.diary.helpers

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile

fun Uri.fileSizeOf(context: Context): Long {
    // Returns -1 when the URI gives no document or the document does not exist.
    return DocumentFile.fromSingleUri(context, this)?.takeIf { it.exists() }?.length() ?: -1
}
