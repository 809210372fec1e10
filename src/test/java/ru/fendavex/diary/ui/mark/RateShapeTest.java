/*
 * Covers two marks chosen in a grid dialog, a grade and a shape, and how they show on the month
 * screen. openDialog goes through the day screen's new-entry list and returns the grid of the
 * chosen kind's dialog, and pickAndConfirm taps a cell and presses OK. Results are read from the
 * store through stored and from today's calendar cell through private DayView fields read by
 * reflection. Saves and redraws finish later, so the checks poll with Suspend.waitFor instead of
 * asserting at once.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.helpers.GradeColors;
import app.history.ViewMode;
import calendar.MonthEntity;
import java.util.List;
import java.util.stream.Collectors;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.RateMark;
import ru.fendavex.diary.api.ShapeMark;
import ru.fendavex.diary.ui.day.DayActivity;
import ru.fendavex.diary.ui.main.MainActivity;
import ru.fendavex.diary.ui.main.MonthFragment;
import ru.fendavex.diary.ui.widget.DayView;
import ru.fendavex.diary.ui.widget.PolygonShapeRenderer;
import ru.fendavex.diary.ui.widget.StarShapeRenderer;

@RunWith(RobolectricTestRunner.class)
public class RateShapeTest {

    /**
     * The current date is used because monthCell looks for this day in the month the main screen
     * shows and fails if it isn't there.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // Sets the calendar layout so the main screen has the MonthFragment pages that monthCell
        // searches.
        DiaryApp.Companion.getComponent().settingsManager().setMainLayout(ViewMode.CALENDAR);
    }

    private <M extends Mark> List<M> stored(Class<M> kind) {
        try {
            // Loads every mark of today with an empty kind array, then keeps only the instances of
            // kind.
            List<? extends Mark> marks = Suspend.run((s, c) -> DiaryApp.Companion.getComponent().markRepository()
                    .getMarks(today, today, new Class[0], c));
            return marks.stream().filter(kind::isInstance).map(kind::cast).collect(Collectors.toList());
        } catch (InterruptedException e) {
            // Wrapped as an AssertionError so stored can be called inside the waitFor lambdas.
            throw new AssertionError(e);
        }
    }

    /** "New entry" on the day screen, then the kind with this title; returns the grid of its dialog. */
    private static GridView openDialog(DayActivity activity, int title) throws InterruptedException {
        // Opens the list of entry kinds, which shows as the latest dialog.
        activity.binding.addOtherButton.performClick();
        ListView kinds = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < kinds.getCount(); i++) {
            // Every item whose text equals the title is clicked; a null view is passed because
            // only the position is used here.
            if (activity.getString(title).equals(kinds.getItemAtPosition(i))) {
                kinds.performItemClick(null, i, i);
            }
        }
        // Idle, a 200 ms pause, then idle again, so work finished off the main thread can post the
        // kind's dialog and the dialog can be shown before its grid is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.rateGridView);
    }

    /** Picks the cell (a second pick of the checked one clears it) and confirms. */
    private static void pickAndConfirm(GridView grid, int position) {
        // Positions count from zero; a click on the already checked cell unchecks it.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The month screen's cell of today. */
    private DayView monthCell() throws Exception {
        // Launches the main screen and waits until the month page in view has laid out its first
        // month's grid with an adapter and child cells.
        MainActivity main = (MainActivity) StartProgram.launch();
        // A one-slot array lets the waitFor lambda hand the grid back out.
        GridView[] grid = new GridView[1];
        Suspend.waitFor(() -> {
            Fragment pager = main.getSupportFragmentManager().findFragmentById(R.id.container);
            for (Fragment page : pager.getChildFragmentManager().getFragments()) {
                if (page instanceof MonthFragment && page.isMenuVisible()) {
                    RecyclerView months = page.requireView().findViewById(R.id.calendarView);
                    // The page's RecyclerView and the grid inside its first item share the id
                    // calendarView, so the grid is looked up inside that item.
                    grid[0] = months.getChildCount() == 0 ? null : months.getChildAt(0).findViewById(R.id.calendarView);
                }
            }
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getChildCount() > 0;
        });
        for (int i = 0; i < grid[0].getAdapter().getCount(); i++) {
            // The child at index i is taken as the cell of adapter position i, which holds while
            // every cell of the month is laid out.
            if (((MonthEntity) grid[0].getAdapter().getItem(i)).getDate().equals(today)) {
                return (DayView) grid[0].getChildAt(i);
            }
        }
        throw new AssertionError("today is not in the month");
    }

    @Test
    public void rateTheDayChangeItAndRemoveIt() throws Exception {
        DayActivity day = Editors.openDay(today);
        // Grades follow position plus one, so position 3 gives grade 4 and position 1 below gives
        // grade 2.
        pickAndConfirm(openDialog(day, R.string.rate_entry_title), 3);
        Suspend.waitFor(() -> stored(RateMark.class).size() == 1);
        RateMark rate = stored(RateMark.class).get(0);
        assertEquals(4, rate.getGrade());
        DayView cell = monthCell();
        int colour = GradeColors.colorFor(cell.getContext(), 4);
        // The shape of the cell is filled with the grade's colour.
        Suspend.waitFor(() -> ((Paint) ReflectionHelpers.getField(cell, "shapePaint")).getColor() == colour);

        // The dialog opens with the day's grade checked; another grade replaces it.
        GridView grid = openDialog(day, R.string.rate_entry_title);
        // The reopened dialog must check position 3, the stored grade 4.
        Suspend.waitFor(() -> grid.getCheckedItemPosition() == 3);
        pickAndConfirm(grid, 1);
        Suspend.waitFor(() -> stored(RateMark.class).size() == 1 && stored(RateMark.class).get(0).getGrade() == 2);
        // The id is unchanged, so the new grade updates the existing RateMark and doesn't add a
        // second one.
        assertEquals(rate.getId(), stored(RateMark.class).get(0).getId());

        // Unchecking the grade and confirming removes the rate.
        GridView again = openDialog(day, R.string.rate_entry_title);
        Suspend.waitFor(() -> again.getCheckedItemPosition() == 1);
        // Position 1 is already checked, so this pick clears it and OK removes the mark.
        pickAndConfirm(again, 1);
        Suspend.waitFor(() -> stored(RateMark.class).isEmpty());
    }

    @Test
    public void aShapeChosenForTheDayIsDrawnOnTheMonth() throws Exception {
        // The ninth cell is the star.
        pickAndConfirm(openDialog(Editors.openDay(today), R.string.shape_entry_title), 8);
        Suspend.waitFor(() -> stored(ShapeMark.class).size() == 1);
        assertEquals(ShapeMark.Shape.STAR, stored(ShapeMark.class).get(0).getShape());
        DayView cell = monthCell();
        // Polls the cell's private renderer until it is a StarShapeRenderer.
        Suspend.waitFor(() -> ReflectionHelpers.getField(cell, "shapeRenderer") instanceof StarShapeRenderer);

        // The eighth cell, the octagon, replaces it: an eight-cornered polygon.
        pickAndConfirm(openDialog(Editors.openDay(today), R.string.shape_entry_title), 7);
        Suspend.waitFor(() -> stored(ShapeMark.class).get(0).getShape() == ShapeMark.Shape.OCTAGON);
        Suspend.waitFor(() -> ReflectionHelpers.getField(cell, "shapeRenderer") instanceof PolygonShapeRenderer);
        // Reads the renderer's private corners field: eight for the octagon.
        assertEquals(8, (int) ReflectionHelpers.getField(ReflectionHelpers.getField(cell, "shapeRenderer"), "corners"));
    }
}
