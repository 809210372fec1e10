/*
 * Shared tag styling constants: a highlight color and a hashtag pattern capturing the word in
 * group 1.
 */
package alerts;

import android.graphics.Color;

import java.util.regex.Pattern;

public class TagStyle {

    public static final int highlightColor = Color.parseColor("#4099FF");

    /**
     * Matches all words prefixed with '#'
     */
    public static final Pattern hashtagPattern = Pattern.compile("#(\\w+)");
}
