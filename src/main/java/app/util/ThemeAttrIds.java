/*
 * Three int constants named as theme attribute ids, with fixed values.
 */
package app.util;

public final class ThemeAttrIds {
	public static final int themeAttrPrimary = 2130968849;
	public static final int themeAttrSecondary = 2130968858;
	public static final int themeAttrTertiary = 2130968867;
}
