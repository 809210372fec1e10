/*
 * Drives the main screen's notepad under Robolectric: it reaches the notepad through the
 * navigation menu, feeds HTML to the rich editor the way its web page would, moves the activity
 * through pause, stop and restart, and reads the stored notes back from the mark repository. The
 * database is forgotten before each test, so note counts here count only what this test saved.
 * After each action the helpers idle the main looper or poll with Suspend.waitFor, so queued UI
 * work has run before anything is asserted.
 */
package ru.fendavex.diary.ui.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebViewClient;
import android.widget.ListView;
import java.util.List;
import java.util.UUID;
import jp.wasabeef.richeditor.RichEditor;
import org.joda.time.LocalDateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.NotepadMark;
import ru.fendavex.diary.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotepadTest {

    @Before
    public void setUp() throws Exception {
        // The single-note assertions below need a store with no notepad marks from another test.
        Suspend.forgetDatabase();
    }

    /** Runs the main looper until the condition holds (the notes load off the main thread). */
    private static void open(MainActivity activity, int item) {
        // Fires the menu's action for the item id without opening the drawer; the idle that
        // follows runs the fragment change and other work posted to the main looper.
        activity.binding.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RichEditor editor(MainActivity activity) {
        return activity.findViewById(R.id.editView);
    }

    /**
     * Robolectric runs no JavaScript: this does what the editor's page does when the page has
     * loaded and when the user types, it reports to the editor's client.
     */
    private static void type(RichEditor editor, String html) {
        // onPageFinished comes first so the editor treats its page as loaded; the typed HTML then
        // arrives in a callback URL, encoded with Uri.encode so characters such as & and < survive
        // inside the URL.
        WebViewClient client = shadowOf(editor).getWebViewClient();
        client.onPageFinished(editor, "file:///android_asset/editor.html");
        client.shouldOverrideUrlLoading(editor, "re-callback://" + Uri.encode(html));
    }

    private static List<? extends Mark> notes() throws InterruptedException {
        // Turns the repository's callback-style getAllMarks into a blocking call and filters it to
        // NotepadMark only.
        return Suspend.<List<? extends Mark>>run((scope, cont) -> DiaryApp.Companion.getComponent().markRepository()
                .getAllMarks(new Class[] {NotepadMark.class}, cont));
    }

    private static NotepadMark note(int daysAgo, String html) {
        // All three timestamps of the note are this same moment, so a note made with 7 is a week
        // older than anything typed during the test.
        LocalDateTime time = LocalDateTime.now().minusDays(daysAgo);
        return new NotepadMark(UUID.randomUUID().toString(), time, time, time, html);
    }

    @Test
    public void typedTextIsKeptWhenTheScreenStopsAndHistorySwitchesNotes() throws Exception {
        // The launcher's screen, kept as a controller so it can go to the background and back.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() creates, starts and resumes the activity; keeping the controller lets the test
        // drive pause, stop and restart later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        MainActivity activity = screen.get();
        open(activity, R.id.nav_notepad);
        assertEquals(activity.getString(R.string.main_view_action_notepad),
                activity.getSupportActionBar().getTitle().toString());
        // With no stored notes the history action is hidden; it becomes visible further down, once
        // a second note exists.
        assertFalse(activity.binding.toolbar.getMenu().findItem(R.id.action_history).isVisible());

        // An empty notepad: what is typed becomes a note when the screen stops, and the same note
        // when it stops again.
        type(editor(activity), "Plans");
        // Stopping the screen is what turns the typed text into a stored note.
        screen.pause().stop();
        assertEquals(1, notes().size());
        screen.restart().start().resume();
        type(editor(activity), "Plans: <i>gym</i> &amp; pool");
        screen.pause().stop();
        List<? extends Mark> notes = notes();
        // Still one note after the second stop, so the stop updated the existing note rather than
        // adding a new one; the entity-encoded HTML is stored exactly as typed.
        assertEquals(1, notes.size());
        assertEquals("Plans: <i>gym</i> &amp; pool", ((NotepadMark) notes.get(0)).getText());
        screen.restart().start().resume();

        // An older note arrives (e.g. restored); the notepad reopened shows the newest one.
        NotepadMark older = note(7, "<b>Old</b> list");
        // Saved straight through the repository, bypassing the screen.
        Suspend.run((scope, cont) -> DiaryApp.Companion.getComponent().markRepository().saveMark(older, cont));
        // Leaving for the month view and coming back reloads the notepad; the wait then shows the
        // note typed here, not the week-old one, is on screen.
        open(activity, R.id.nav_month);
        open(activity, R.id.nav_notepad);
        Suspend.waitFor(() -> "Plans: <i>gym</i> &amp; pool".equals(editor(activity).getHtml()));

        // History lists both notes with the shown one checked; choosing the older one shows it.
        Suspend.waitFor(() -> activity.binding.toolbar.getMenu().findItem(R.id.action_history).isVisible());
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_history));
        Suspend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog history = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = history.getListView();
        assertEquals(2, items.getAdapter().getCount());
        // Row order is not assumed: this finds which of the two rows holds the older note.
        int oldAt = ((NotepadMark) items.getAdapter().getItem(0)).getId().equals(older.getId()) ? 0 : 1;
        // The other row, 1 - oldAt, holds the shown note, so it must be the checked one.
        assertEquals(1 - oldAt, items.getCheckedItemPosition());
        // Checking the row alone does not switch notes; the positive button applies the choice,
        // and the idle lets the editor load it.
        items.performItemClick(null, oldAt, oldAt);
        history.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("<b>Old</b> list", editor(activity).getHtml());
    }
}
