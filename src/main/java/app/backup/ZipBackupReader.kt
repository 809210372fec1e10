/*
 * Walks a backup archive one entry at a time while counting the raw bytes drawn from the source,
 * so progress can be reported against its size. Call hasNextEntry first; each true result keeps
 * that entry current for nextEntryName and extractTo.
 */
package app.backup

import java.io.Closeable
import java.io.File
import java.io.FilterInputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Reads a backup ZIP from stream entry by entry. Closing it closes stream.
 */
class ZipBackupReader(stream: InputStream) : Closeable {

    /**
     * Sits below ZipInputStream, so it counts compressed bytes. This includes bytes read ahead
     * into ZipInputStream's buffer, so the count can run past the current entry's end.
     */
    private val counter = CountingInputStream(stream)
    private val zip = ZipInputStream(counter)
    private var entry: ZipEntry? = null

    /**
     * Moves to the next entry; false when there is none left.
     */
    fun hasNextEntry(): Boolean {
        // Advancing first skips any unread rest of the previous entry, and those skipped bytes
        // still add to the count.
        entry = zip.nextEntry
        return entry != null
    }

    fun nextEntryName(): String = checkNotNull(entry) { "No current entry" }.name

    /**
     * Writes the current entry to file, replacing it and making its folders.
     */
    fun extractTo(file: File) {
        checkNotNull(entry) { "No current entry" }
        file.parentFile?.mkdirs()
        // copyTo stops where the current entry ends. Once the entry is drained, extracting it
        // again writes an empty file.
        file.outputStream().use { zip.copyTo(it) }
    }

    /**
     * The bytes read from stream so far.
     */
    fun currentPosition(): Long = counter.count

    override fun close() {
        zip.close()
    }

    private class CountingInputStream(stream: InputStream) : FilterInputStream(stream) {

        var count = 0L
            private set

        override fun read(): Int {
            val value = super.read()
            // -1 means end of stream, not a byte, so it adds nothing.
            if (value != -1) count++
            return value
        }

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
            val read = super.read(buffer, offset, length)
            if (read > 0) count += read
            return read
        }

        override fun skip(n: Long): Long {
            val skipped = super.skip(n)
            count += skipped
            return skipped
        }
    }
}
