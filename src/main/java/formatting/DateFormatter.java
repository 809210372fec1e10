/*
 * Holds one shared DateFormat, built when the class loads; the private constructor keeps the class
 * from being instantiated.
 */
package formatting;

import java.text.DateFormat;

/**
 * The date and time format of analytics values: medium date and time in the default locale.
 */
public final class DateFormatter {

    public static final DateFormat INSTANCE = DateFormat.getDateTimeInstance();

    private DateFormatter() {
    }
}
