/*
 * Null-tolerant emptiness tests for any CharSequence, with isNotEmpty the exact negation of
 * isEmpty.
 */
package util.text;

public class StringChecks {

    /**
     * Null and "" are empty. Blank text such as " " is not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
