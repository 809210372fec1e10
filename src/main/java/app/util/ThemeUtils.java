/*
 * Resolves a theme attribute, following references, and returns its data, or 0 when the theme
 * lacks it.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

public class ThemeUtils {

	public static int resolveThemeAttr(Context context, int attributeId) {
		final TypedValue value = new TypedValue();
		if (context.getTheme().resolveAttribute(attributeId, value, true)) {
			return value.data;
		}
		return 0;
	}
}
