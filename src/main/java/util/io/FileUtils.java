/*
 * Formats byte sizes for display and copies one file to another.
 */
package util.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Binary units with one decimal from KB up: 0 gives "0 B", 1536 gives "1.5 KB", 1073741824
     * gives "1.0 GB". The decimal separator follows the default locale. A negative size (unknown)
     * gives "0 B".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + " " + UNITS[0];
        }
        double value = bytes;
        int unit = 0;
        // Division stops at TB, so very large sizes show as 1024 TB or more instead of moving to a
        // larger unit.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.getDefault(), "%.1f %s", value, UNITS[unit]);
    }

    /**
     * Copies the bytes of source into destination, replacing what destination held. Missing
     * parent folders of destination are made.
     *
     * @throws IOException when source cannot be read or destination cannot be written
     */
    public static void copyFile(File source, File destination) throws IOException {
        // Needed because opening destination for writing empties it first, so copying a file onto
        // itself through another path would lose its content. Canonical paths make "a/../b" and
        // "b" compare equal.
        if (source.getCanonicalPath().equals(destination.getCanonicalPath())) {
            throw new IOException("Source and destination are the same file: " + source);
        }
        File parent = destination.getParentFile();
        // A parent that already exists as a folder is left alone; if mkdirs fails for any other
        // reason, the copy stops.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        // Both streams close even if a read or write throws, and a failure midway leaves
        // destination partly written.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
