/*
 * Escapes user text so it can be placed in a SQL LIKE pattern and still match literally.
 */
package util;

public class LikeEscaper {

    public static final char ESCAPE_CHAR = '\\';

    /**
     * Puts the escape character before '\', '%' and '_', so "50%_off" becomes "50\%\_off" and
     * matches literally. It only works with queries that say {@code LIKE ? ESCAPE '\'}.
     */
    public static String escape(String text) {
        // The 8 extra characters only size the buffer at the start; it grows if more characters
        // are escaped.
        StringBuilder result = new StringBuilder(text.length() + 8);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ESCAPE_CHAR || c == '%' || c == '_') {
                result.append(ESCAPE_CHAR);
            }
            result.append(c);
        }
        return result.toString();
    }
}
