/*
 * Drives the money editor from the day screen. A save with no amount is refused, and a save with
 * an amount stores a spending as a negative value. Reopening the row and switching to income flips
 * the sign on the same mark. Rows are found by the CurrencyUtils-formatted amount, so that format
 * must match what the list shows.
 */
package ru.fendavex.diary.ui.mark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import app.diary.helpers.CurrencyUtils;
import java.util.List;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.fendavex.diary.R;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.ui.day.DayActivity;

@RunWith(RobolectricTestRunner.class)
public class MoneyActivityTest {

    private final LocalDate day = new LocalDate(2024, 3, 5);

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    @Test
    public void addsASpendingOnTheDayAndTurnsItIntoIncome() throws Exception {
        DayActivity dayScreen = Editors.openDay(day);
        MoneyActivity editor = Editors.add(dayScreen, R.string.money_view_title);
        EditText amount = editor.findViewById(R.id.moneyView);
        ((EditText) editor.findViewById(R.id.commentView)).setText("lunch #food");
        // No amount: the editor stays open, shows an error and saves nothing.
        editor.findViewById(R.id.ok).performClick();
        // On a failed check the editor stays open and shows the error on the amount field, and the
        // store is still empty.
        assertFalse(editor.isFinishing());
        assertNotNull(amount.getError());
        assertTrue(Editors.stored(day).isEmpty());

        // Spending is the preset type: the amount is stored below zero.
        amount.setText("12.5");
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        List<? extends Mark> marks = Editors.stored(day);
        assertEquals(1, marks.size());
        // The entry 12.5 with spending preselected is stored as -12.5; a delta of 0 asks for an
        // exact match.
        assertEquals(-12.5, ((MoneyMark) marks.get(0)).getMoney(), 0);
        assertEquals("lunch #food", ((MoneyMark) marks.get(0)).getText());
        View row = Editors.row(dayScreen, CurrencyUtils.formatCurrency(-12.5));
        assertNotNull(row);

        // A tap opens the entry with its amount and type; switching to income keeps it above zero.
        row.performClick();
        editor = (MoneyActivity) Editors.follow(dayScreen);
        // The editor shows the amount without its sign and keeps the sign in the checked type:
        // -12.5 reopens as "12.5" with spending checked.
        assertEquals("12.5", ((EditText) editor.findViewById(R.id.moneyView)).getText().toString());
        assertTrue(((RadioButton) editor.findViewById(R.id.check_spending)).isChecked());
        editor.findViewById(R.id.check_income).performClick();
        editor.findViewById(R.id.ok).performClick();
        assertTrue(editor.isFinishing());
        marks = Editors.stored(day);
        // Still one mark, so editing replaces the spending with the income and doesn't add a
        // second mark.
        assertEquals(1, marks.size());
        assertEquals(12.5, ((MoneyMark) marks.get(0)).getMoney(), 0);
        assertNotNull(Editors.row(dayScreen, CurrencyUtils.formatCurrency(12.5)));
    }
}
