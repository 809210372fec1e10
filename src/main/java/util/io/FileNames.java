/*
 * Derives a display title from a path or a file name.
 */
package util.io;

public class FileNames {

    /**
     * The name to show for a file: its last path part without the extension, so
     * "backup_2024_01_31_10_00_00.zip" gives "backup_2024_01_31_10_00_00". A name that starts with
     * its only dot, such as ".zip", is kept whole.
     */
    public static String getTitle(String name) {
        // Either separator ends the folder part. With neither present, slash is -1 and substring
        // keeps the whole name.
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String fileName = name.substring(slash + 1);
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
