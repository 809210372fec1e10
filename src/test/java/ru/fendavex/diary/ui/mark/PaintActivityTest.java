/*
 * Checks the drawing editor end to end, reading pixels back from the saved file. A black stroke
 * along y=50 is drawn and saved. The stored width and height must equal the canvas size and the
 * decoded image size. The drawing is then reopened and the second palette colour is picked, and a
 * stroke along y=100 is added. The saved file, still under the same path, must keep the black line
 * and show the new colour.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.thebluealliance.spectrum.internal.ColorItem;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PaintMark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintActivityTest {

    private final LocalDate day = new LocalDate(2024, 5, 14);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    @Test
    public void savesADrawingAndKeepsItUnderNewStrokes() throws Exception {
        DayActivity dayScreen = Editors.openDay(day);
        PaintActivity editor = Editors.add(dayScreen, R.string.paint_view_title);
        // Idling lets the editor finish its pending main-thread work before the canvas is read and
        // drawn on.
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = editor.findViewById(R.id.drawableView);
        stroke(canvas, 50, 50, 150, 50);
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        List<? extends Mark> marks = Editors.stored(day);
        assertEquals(1, marks.size());
        PaintMark mark = (PaintMark) marks.get(0);
        assertEquals(canvas.getWidth(), mark.getWidth());
        assertEquals(canvas.getHeight(), mark.getHeight());
        Bitmap saved = saved(mark);
        assertEquals(mark.getWidth(), saved.getWidth());
        assertEquals(mark.getHeight(), saved.getHeight());
        // The stroke from (50,50) to (150,50) passes through (100,50), so that pixel is black;
        // (100,100) lies off the stroke and is still the white background.
        assertEquals(Color.BLACK, saved.getPixel(100, 50));
        assertEquals(Color.WHITE, saved.getPixel(100, 100));
        // The drawing's row has no text. A tap opens the drawing; a red stroke goes on top and the
        // black one stays.
        Editors.row(dayScreen, "").performClick();
        editor = (PaintActivity) Editors.follow(dayScreen);
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.colorView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<ColorItem> colors = new ArrayList<>();
        colorItems(editor.findViewById(R.id.paletteView), colors);
        // colorItems collects the palette in child order, so index 1 is the second colour, which
        // the last assertion expects to be #E53935.
        colors.get(1).performClick();
        stroke(editor.findViewById(R.id.drawableView), 50, 100, 150, 100);
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        marks = Editors.stored(day);
        assertEquals(1, marks.size());
        // Same path as the first save, so the edit writes over the first file and doesn't create a
        // new one.
        assertEquals(mark.getPath(), ((PaintMark) marks.get(0)).getPath());
        saved = saved((PaintMark) marks.get(0));
        assertEquals(Color.BLACK, saved.getPixel(100, 50));
        // (100,100) is the midpoint of the new stroke from (50,100) to (150,100), while (100,50)
        // still holds the earlier black line.
        assertEquals(Color.parseColor("#E53935"), saved.getPixel(100, 100));
    }

    private static void stroke(View view, float fromX, float fromY, float toX, float toY) {
        // One gesture: down, two moves and up, all sharing one down time and 50 ms apart, with the
        // first move at the midpoint, for example (100,50) for the stroke from (50,50) to
        // (150,50).
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static Bitmap saved(PaintMark mark) {
        File file = DiaryApp.Companion.getComponent().settingsManager().getPhotoFile(mark.getPath());
        // The file check comes first, so a missing file fails here with a clear assertion instead
        // of a null bitmap later.
        assertTrue(file.exists());
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * Depth-first walk that appends every ColorItem in layout order; other leaf views are skipped.
     */
    private static void colorItems(View view, List<ColorItem> out) {
        if (view instanceof ColorItem) {
            out.add((ColorItem) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                colorItems(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
