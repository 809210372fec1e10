package app.ui.day;

import java.util.List;

import ru.fendavex.diary.api.Mark;

/**
 * Knows the kinds of mark a day screen can add.
 */
public class DayActivityHelper {

    private final List<? extends Class<? extends Mark>> markClasses;

    public DayActivityHelper(List<? extends Class<? extends Mark>> markClasses) {
        this.markClasses = markClasses;
    }
}
