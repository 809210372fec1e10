/*
 * Follows the photo editor from picking an image to editing its caption. Adding a photo starts an
 * image picker at once, and cancelling it closes the editor without saving. A second attempt
 * returns a content URI whose stream holds a small JPEG made here, and the stored file must equal
 * those bytes. Reopening the row and changing the caption keeps the same file path.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    private final LocalDate day = new LocalDate(2024, 4, 9);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    @Test
    public void picksAPhotoWithACaptionAndKeepsAnEdit() throws Exception {
        DayActivity dayScreen = Editors.openDay(day);
        PhotoActivity editor = Editors.add(dayScreen, R.string.photo_view_title);
        // Cancelling the picker closes a new photo unsaved.
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // A cancelled result with no data intent.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertTrue(editor.isFinishing());
        assertTrue(Editors.stored(day).isEmpty());

        // A 40 by 30 solid blue image compressed to JPEG at quality 90; the bytes are kept to
        // compare against the stored file.
        Bitmap image = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver serves these bytes for the picked URI when the editor opens
        // it.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));

        editor = Editors.add(dayScreen, R.string.photo_view_title);
        picker = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ((EditText) editor.findViewById(R.id.commentView)).setText("lake at dawn");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        List<? extends Mark> marks = Editors.stored(day);
        assertEquals(1, marks.size());
        PhotoMark mark = (PhotoMark) marks.get(0);
        assertEquals("lake at dawn", mark.getText());
        // Byte-for-byte equality shows the picked stream was copied into the photo file unchanged.
        assertArrayEquals(jpeg.toByteArray(),
                Files.readAllBytes(DiaryApp.Companion.getComponent().settingsManager().getPhotoFile(mark.getPath()).toPath()));

        // A tap opens the photo; the caption edit is kept and the image stays.
        Editors.row(dayScreen, "lake at dawn").performClick();
        editor = (PhotoActivity) Editors.follow(dayScreen);
        ((EditText) editor.findViewById(R.id.commentView)).setText("lake at dusk");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        marks = Editors.stored(day);
        assertEquals(1, marks.size());
        assertEquals("lake at dusk", ((PhotoMark) marks.get(0)).getText());
        // A caption-only edit leaves the stored image path as it was.
        assertEquals(mark.getPath(), ((PhotoMark) marks.get(0)).getPath());
        assertNotNull(Editors.row(dayScreen, "lake at dusk"));
    }
}
