/*
 * Turns free user text into a piece of a file name, keeping only the characters the loop below
 * lets through.
 */
package app.util;

public class FileNameSuffix {

    /**
     * Makes a suffix fit for a file name part: null or blank gives defaultValue unchanged;
     * otherwise characters other than letters, digits, '-' and '_' become '_' and one '_' is
     * added as separator, so "auto" gives "auto_" and "my backup" gives "my_backup_".
     */
    public static String normalizeSuffix(String suffix, String defaultValue) {
        if (suffix == null || suffix.trim().isEmpty()) {
            return defaultValue;
        }
        StringBuilder result = new StringBuilder();
        // Trimming first keeps outer spaces from turning into underscores: " a b " gives "a_b_".
        // The loop works one char at a time, so an emoji, stored as two chars, becomes "__".
        for (char c : suffix.trim().toCharArray()) {
            result.append(Character.isLetterOrDigit(c) || c == '-' || c == '_' ? c : '_');
        }
        return result.append('_').toString();
    }
}
