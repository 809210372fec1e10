/*
 * Measures the disk usage of a file, or of a folder tree by walking it recursively.
 */
package app.diary.helpers

import java.io.File

object FileSizeUtils {

    /**
     * Bytes taken by a file, or by all files below a folder. A missing path counts as 0, and so
     * does a folder that cannot be listed.
     */
    @JvmStatic
    fun computeSize(file: File): Long {
        if (file.isFile) {
            return file.length()
        }
        val children = file.listFiles() ?: return 0
        // Subfolders recurse through this same function, so recursion goes as deep as the folder
        // tree.
        return children.sumOf { computeSize(it) }
    }
}
