package app.attrs;

import ru.fendavex.diary.R;

/**
 * Attribute arrays of the app's own views, for code that reads them by index.
 */
public final class StyleableIds {

    /**
     * R.styleable.DayView: 0 textSize, 1 textColor, 2 markColor, 3 markPaddingEnd, 4 shapeColor,
     * 5 shapeStrokeColor, 6 shapeStrokeWidth (the order DayView reads them in).
     */
    public static final int[] DAY_VIEW = R.styleable.DayView;

    private StyleableIds() {
    }
}
