/*
 * Lets a day screen offer and open the editors of new marks. The constructor fixes the full list
 * of mark kinds. otherMarks filters that list against the kinds already shown, and addMark maps a
 * chosen kind to a dialog or an editor activity, opened at the given date.
 */
package app.ui.day;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.PaintMark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.api.RateMark;
import ru.fendavex.diary.api.ShapeMark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.ui.mark.CommentActivity;
import ru.fendavex.diary.ui.mark.IdeaActivity;
import ru.fendavex.diary.ui.mark.MoneyActivity;
import ru.fendavex.diary.ui.mark.PaintActivity;
import ru.fendavex.diary.ui.mark.PhotoActivity;
import ru.fendavex.diary.ui.mark.RateDialogFragment;
import ru.fendavex.diary.ui.mark.ShapeDialogFragment;
import ru.fendavex.diary.ui.mark.TaskActivity;
import ui.DetailActivity;

/**
 * Knows the kinds of mark a day screen can add.
 */
public class DayActivityHelper {

    /**
     * Held as passed in; its order is the order that otherMarks returns.
     */
    private final List<? extends Class<? extends Mark>> markClasses;

    public DayActivityHelper(List<? extends Class<? extends Mark>> markClasses) {
        this.markClasses = markClasses;
    }

    /**
     * The kinds not among the shown ones, in the app's order.
     */
    public List<Class<? extends Mark>> otherMarks(List<? extends Class<? extends Mark>> shown) {
        // Example: with markClasses [CommentMark, IdeaMark, TaskMark] and shown [TaskMark], the
        // result is [CommentMark, IdeaMark]. Class equality is identity, so only exact classes
        // match. An empty shown list gives every kind.
        List<Class<? extends Mark>> others = new ArrayList<>();
        for (Class<? extends Mark> markClass : markClasses) {
            if (!shown.contains(markClass)) {
                others.add(markClass);
            }
        }
        return others;
    }

    /**
     * Opens the editor of a new mark of this kind at the date: a dialog for the rate and the shape
     * of the day, an editor screen for the others.
     */
    public void addMark(FragmentActivity activity, Class<? extends Mark> markClass, LocalDateTime date) {
        // The dialogs are added under the fragment tags "rate" and "shape". Other kinds start an
        // activity whose extras carry the date from DetailActivity.dateArgs.
        if (markClass == RateMark.class) {
            RateDialogFragment.Companion.newInstance(date).show(activity.getSupportFragmentManager(), "rate");
        } else if (markClass == ShapeMark.class) {
            ShapeDialogFragment.Companion.newInstance(date).show(activity.getSupportFragmentManager(), "shape");
        } else {
            Intent intent = new Intent(activity, editorOf(markClass));
            activity.startActivity(intent.putExtras(DetailActivity.dateArgs(date)));
        }
    }

    /**
     * Matches exact classes with ==. Any kind outside these six, or a subclass of one, ends in the
     * IllegalStateException, so addMark must only get kinds that the two dialogs or this list
     * cover.
     */
    private static Class<?> editorOf(Class<? extends Mark> markClass) {
        if (markClass == CommentMark.class) {
            return CommentActivity.class;
        } else if (markClass == IdeaMark.class) {
            return IdeaActivity.class;
        } else if (markClass == MoneyMark.class) {
            return MoneyActivity.class;
        } else if (markClass == PaintMark.class) {
            return PaintActivity.class;
        } else if (markClass == PhotoMark.class) {
            return PhotoActivity.class;
        } else if (markClass == TaskMark.class) {
            return TaskActivity.class;
        }
        throw new IllegalStateException("No such type");
    }
}
