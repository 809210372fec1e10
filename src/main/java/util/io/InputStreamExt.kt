/*
 * Saves a stream to a file; use closes both even when the copy throws.
 */
package util.io

import java.io.File
import java.io.InputStream

/**
 * Writes the rest of this stream to file, replacing it and making its folders, then closes this
 * stream.
 */
fun InputStream.copy(file: File) {
    file.parentFile?.mkdirs()
    use { input -> file.outputStream().use { input.copyTo(it) } }
}
