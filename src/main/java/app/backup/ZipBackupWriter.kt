/*
 * Builds a backup archive by adding files one at a time under chosen names; the central directory
 * is written only when close runs.
 */
package app.backup

import java.io.Closeable
import java.io.File
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes a backup ZIP to stream. Closing it finishes the ZIP and closes stream.
 */
class ZipBackupWriter(stream: OutputStream) : Closeable {

    private val zip = ZipOutputStream(stream)

    /**
     * Adds the bytes of file as entryName. A name already added throws ZipException
     * ("duplicate entry: ...") and leaves the ZIP as it was.
     */
    fun addFile(file: File, entryName: String) {
        // Has no time set, so putNextEntry stamps it with the current time, and it is stored
        // deflated.
        zip.putNextEntry(ZipEntry(entryName))
        file.inputStream().use { it.copyTo(zip) }
        zip.closeEntry()
    }

    override fun close() {
        zip.close()
    }
}
