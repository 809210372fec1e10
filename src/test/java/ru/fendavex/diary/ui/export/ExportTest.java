/*
 * Drives the two export screens as a user would and checks what they produce. Marks are saved
 * straight into the store before each screen starts. The CSV test then unticks kinds, picks a date
 * range, answers the document picker with a file in the cache and reads the bytes back. The PDF
 * test reads the marks handed to the print adapter and runs one layout pass. PrintService,
 * installed as a shadow, collects print jobs and adapters in static lists, which setUp empties
 * along with the database reset so each test starts from nothing.
 */
package ru.fendavex.diary.ui.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import app.diary.data.MarkStore;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.PrintService;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.TaskMark;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrintService.class)
public class ExportTest {

    /**
     * Passed as the second and third timestamps of every mark built here; the dates in the
     * expected output all come from the first timestamp.
     */
    private final LocalDateTime then = new LocalDateTime(2023, 6, 1, 8, 0);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
        // The shadow's lists are static and outlive a test, so without clearing them a later test
        // could read an earlier test's job or adapter at index 0.
        PrintService.queued.clear();
        PrintService.adapters.clear();
    }

    /**
     * Stores a mark through the store the app component provides, letting Suspend.run supply the
     * callback argument c that saveMark takes.
     */
    private static void save(Mark mark) throws InterruptedException {
        MarkStore marks = DiaryApp.Companion.getComponent().markRepository();
        Suspend.run((s, c) -> marks.saveMark(mark, c));
    }

    private static String id() {
        return UUID.randomUUID().toString();
    }

    /** Clicks the check box of a kind, as a user unticks it. */
    private static void untick(ViewGroup boxes, Activity activity, int title) {
        // Boxes are matched by label against the resolved string, so a title with no box fails the
        // test instead of leaving that kind exported; the assertion after the click also proves
        // the box started ticked.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            if (box.getText().toString().equals(activity.getString(title))) {
                box.performClick();
                assertTrue(!box.isChecked());
                return;
            }
        }
        throw new AssertionError("no box " + activity.getString(title));
    }

    /**
     * Taps a date field and answers the picker it opens. The main looper is idled after the tap so
     * the dialog exists, and again after OK so the screen's date listener has run.
     */
    private static void pick(TextView dateView, LocalDate day) {
        dateView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero and Joda counts them from one, so June (6) is
        // passed as 5.
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void csvHoldsTheChosenKindsOfTheRangeInUtf16() throws Exception {
        // Seven marks: three of ticked kinds inside the range, an idea and a task whose kinds get
        // unticked, one on the evening before the start and one just after midnight past the end.
        // The expected file therefore shows that the range covers the whole last day and nothing
        // around it.
        save(new CommentMark(id(), new LocalDateTime(2023, 6, 2, 9, 0), then, then, "walk, then tea"));
        save(new MoneyMark(id(), new LocalDateTime(2023, 6, 5, 13, 15), then, then, "lunch", -30.0));
        save(new CommentMark(id(), new LocalDateTime(2023, 6, 10, 22, 5), then, then, "last evening"));
        save(new IdeaMark(id(), new LocalDateTime(2023, 6, 4, 10, 0), then, then, "a kite"));
        save(new TaskMark(id(), new LocalDateTime(2023, 6, 6, 10, 0), then, then, "call", true, "done", null, null));
        save(new CommentMark(id(), new LocalDateTime(2023, 6, 1, 23, 0), then, then, "before"));
        save(new MoneyMark(id(), new LocalDateTime(2023, 6, 11, 0, 30), then, then, "after", 5.0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportCSVActivity.class);
        ExportCSVActivity activity = Robolectric.buildActivity(ExportCSVActivity.class, intent).setup().get();
        ViewGroup boxes = activity.findViewById(R.id.typesLayout);
        untick(boxes, activity, R.string.idea_view_title);
        untick(boxes, activity, R.string.task_view_title);
        pick(activity.findViewById(R.id.startDateView), new LocalDate(2023, 6, 2));
        pick(activity.findViewById(R.id.endDateView), new LocalDate(2023, 6, 10));
        activity.findViewById(R.id.exportButton).performClick();

        // The export button first asks for a document to create; nothing is written until the
        // picker's result comes back.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.getAction());
        assertEquals("text/csv", picker.getType());
        // A cache file takes the place of the document the user would pick, so its bytes can be
        // read afterwards.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export.csv");
        Uri document = Uri.fromFile(file);
        // The document's stream, as its provider opens it (closing a ParcelFileDescriptor needs
        // java.io opened to Robolectric, which Java 17 refuses).
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(document, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // Hands the screen the picker's result as if the user had chosen the file, which starts
        // the write.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
        // The write finishes outside the test's own flow, so the test waits for the success toast
        // before reading the file.
        Suspend.waitFor(() -> activity.getString(R.string.export_view_success).equals(ShadowToast.getTextOfLatestToast()));

        byte[] bytes = Files.readAllBytes(file.toPath());
        // 0xFE 0xFF is the big-endian UTF-16 byte-order mark; the UTF_16 decoder below consumes
        // it, so the expected text starts at the header.
        assertEquals((byte) 0xFE, bytes[0]);
        assertEquals((byte) 0xFF, bytes[1]);
        // Rows come in date order with CRLF endings. The comment holding a comma is quoted, and
        // the money row carries its amount as a fourth field.
        assertEquals("Date,Type,Text\r\n"
                + "06/02/2023 09:00:00,Comment,\"walk, then tea\"\r\n"
                + "06/05/2023 13:15:00,Money,lunch,-30.0\r\n"
                + "06/10/2023 22:05:00,Comment,last evening\r\n",
                new String(bytes, StandardCharsets.UTF_16));
    }

    @Test
    public void pdfPrintsTheChosenKinds() throws Exception {
        // The test picks no dates, so the marks are placed today, where the screen's starting
        // range has to include them.
        LocalDateTime noon = LocalDate.now().toLocalDateTime(new LocalTime(12, 0));
        CommentMark comment = new CommentMark(id(), noon, then, then, "walked to the river");
        TaskMark task = new TaskMark(id(), noon.plusHours(1), then, then, "buy bread", false, "", null, null);
        save(comment);
        save(task);
        // A money mark at the same noon; its kind gets unticked, so it must be missing from what
        // is printed.
        save(new MoneyMark(id(), noon, then, then, "lunch", -30.0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExportPDFActivity.class);
        ExportPDFActivity activity = Robolectric.buildActivity(ExportPDFActivity.class, intent).setup().get();
        untick(activity.findViewById(R.id.checkboxContainer), activity, R.string.money_view_title);
        activity.findViewById(R.id.exportButton).performClick();
        // The job is queued outside the test's flow; waiting for an adapter also covers the queued
        // job read next.
        Suspend.waitFor(() -> !PrintService.adapters.isEmpty());

        assertEquals("Export", PrintService.queued.get(0).getLabel());
        PrintDocumentAdapter adapter = PrintService.adapters.get(0);
        // The adapter keeps its marks in a private field, read by reflection. The expected list is
        // in time order: the comment at noon, then the task at one.
        List<Mark> printed = ReflectionHelpers.getField(adapter, "marksList");
        List<Mark> expected = new ArrayList<>();
        expected.add(comment);
        expected.add(task);
        assertEquals(expected, printed);

        // The print service lays the document out for its page.
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                .build();
        // A one-slot array lets the anonymous callback hand back its result.
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // The old attributes are empty and the new ones are A4 at 300 dpi. info[0] is read right
        // after onLayout returns, so the test relies on the callback running before that.
        adapter.onLayout(new PrintAttributes.Builder().build(), attributes, new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo result, boolean changed) {
                        info[0] = result;
                    }
                }, new Bundle());
        // The name and the unknown page count come from the adapter's layout result.
        assertEquals("Title", info[0].getName());
        assertEquals(PrintDocumentInfo.PAGE_COUNT_UNKNOWN, info[0].getPageCount());
        // Robolectric's PdfDocument has no native side, so the pages themselves are not written here.
    }
}
