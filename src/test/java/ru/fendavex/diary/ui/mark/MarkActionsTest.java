/*
 * Exercises the day screen's list and the actions of its long-press popup. Six marks of different
 * kinds are saved straight into the store before the day screen opens, and each row is then found.
 * The popup is driven to share three of the marks and to delete one. A share is checked through
 * the chooser intent the activity starts and the ACTION_SEND intent inside it, plus a content
 * stream for the photo. The delete is checked both in the list and in the store.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.diary.data.MarkStore;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.PaintMark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
public class MarkActionsTest {

    /**
     * The fixed day all marks belong to; then, 9:00 on it, is passed three times to each mark as
     * its date and its two other timestamps.
     */
    private final LocalDate day = new LocalDate(2024, 3, 5);
    private final LocalDateTime then = day.toLocalDateTime(new LocalTime(9, 0));

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that no marks are left over from another one; the count of six
        // rows below depends on that.
        Suspend.forgetDatabase();
    }

    /**
     * Depth-first search that returns the first ListView found, the given view included, or null
     * when the tree has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Long press on the row, then the action of this title in the popup that opens. */
    private static void act(View row, String action) {
        // The long click opens the popup, and idling the main looper lets it attach as a window
        // before the window list is read.
        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the private list of attached root views by reflection and takes the last one, so
        // the popup must be the newest window when this runs.
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        ListView popup = listIn(windows.get(windows.size() - 1));
        for (int i = 0; i < popup.getAdapter().getCount(); i++) {
            // Items are matched by their toString against the action title, so the title must be
            // the same string the popup shows.
            if (action.equals(popup.getAdapter().getItem(i).toString())) {
                // Passes a real item view from the adapter so the listener gets one, and then
                // idles again so the work the action posts is done before the caller asserts.
                popup.performItemClick(popup.getAdapter().getView(i, null, popup), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No item carried the title, so the test fails and names the missing action.
        throw new AssertionError("no action " + action);
    }

    @Test
    public void theDayListsEachKindAndItsMarksAreSharedAndDeleted() throws Exception {
        // The file the PhotoMark below names by "river.jpg" is written into the storage directory,
        // so the photo share has an existing file to point a stream at.
        File photo = new File(DiaryApp.Companion.getComponent().settingsManager().getStorageDir(), "river.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        CommentMark comment = new CommentMark(UUID.randomUUID().toString(), then, then, then, "walk in the park");
        Mark[] all = {comment,
                new IdeaMark(UUID.randomUUID().toString(), then, then, then, "a bench by the pond"),
                new MoneyMark(UUID.randomUUID().toString(), then, then, then, "ice cream", -3.5),
                new TaskMark(UUID.randomUUID().toString(), then, then, then, "feed ducks", false, "", null, null),
                new PhotoMark(UUID.randomUUID().toString(), then, then, then, "the river", "river.jpg"),
                new PaintMark(UUID.randomUUID().toString(), then, then, then, 10, 10, "duck.png")};
        // Each save blocks until it is done, so all six marks are stored before the day screen
        // loads its list.
        for (Mark mark : all) {
            Suspend.run((s, c) -> marks.saveMark(mark, c));
        }

        DayActivity activity = Editors.openDay(day);
        // The drawing has no text, so it is missing from this lookup; the adapter count of six
        // below covers it.
        for (String text : new String[] {"walk in the park", "a bench by the pond", "ice cream", "feed ducks", "the river"}) {
            assertNotNull(text, Editors.row(activity, text));
        }
        // One row for each of the six kinds, the drawing's included.
        assertEquals(6, ((RecyclerView) Editors.row(activity, "the river").getParent()).getAdapter().getItemCount());

        act(Editors.row(activity, "walk in the park"), activity.getString(R.string.action_share));
        // getNextStartedActivity takes the intent off the queue, so each later share reads its own
        // intent and not an earlier one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("walk in the park", send.getStringExtra(Intent.EXTRA_TEXT));

        // A task shares its comment.
        act(Editors.row(activity, "feed ducks"), activity.getString(R.string.action_share));
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feed ducks", send.getStringExtra(Intent.EXTRA_TEXT));

        act(Editors.row(activity, "the river"), activity.getString(R.string.action_share));
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("the river", send.getStringExtra(Intent.EXTRA_TEXT));
        // The photo share carries the image as a content URI under this provider authority, not as
        // a file path.
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.example.diary.provider", stream.getAuthority());

        // Delete asks first; confirming removes the comment from the store and the list.
        act(Editors.row(activity, "walk in the park"), activity.getString(R.string.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row can stay until the list refreshes, so the lookup is repeated up to 20 times and
        // stops as soon as the row is gone.
        View gone = Editors.row(activity, "walk in the park");
        for (int i = 0; i < 20 && gone != null; i++) {
            gone = Editors.row(activity, "walk in the park");
        }
        assertNull(gone);
        // Looks the comment up again by class and id; after the delete the store returns null.
        assertNull(Suspend.run((s, c) -> marks.getMark(CommentMark.class, comment.getId(), c)));
    }
}
