/*
 * Checks the PIN lock across app starts: a PIN with a security question is set in
 * PasswordActivity, and each later launch through StartProgram must finish itself and start
 * AskPasswordActivity, which starts MainActivity and finishes once it is answered. Robolectric
 * does not follow started intents, so the helpers take the next started intent from the finishing
 * activity's shadow and build the target activity from it. Each screen lives in a fragment in
 * R.id.container, so every view lookup goes through shown().
 */
package ru.fendavex.diary.ui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;
import ru.fendavex.diary.Suspend;
import ru.fendavex.diary.ui.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() throws Exception {
        Suspend.forgetDatabase();
    }

    /** The screen shown in the activity's container. */
    private static View shown(FragmentActivity activity) {
        // requireView throws when the fragment has no view, so a screen not yet shown fails here
        // instead of returning null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
    }

    /**
     * Indexed by digit value, so DIGITS[d] is the key for digit d.
     */
    private static final int[] DIGITS = {R.id.num0, R.id.num1, R.id.num2, R.id.num3, R.id.num4,
            R.id.num5, R.id.num6, R.id.num7, R.id.num8, R.id.num9};

    private static void type(FragmentActivity activity, String code) {
        for (char digit : code.toCharArray()) {
            // digit - '0' maps the character '7' to 7, so "1234" clicks num1 to num4; the shown
            // fragment is looked up again for each digit in case it is replaced mid-entry.
            shown(activity).findViewById(DIGITS[digit - '0']).performClick();
        }
        // One idle after all digits lets the screen react to the full code.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher, which hands over to the PIN screen. */
    private static AskPasswordActivity launchLocked() throws Exception {
        Activity launched = StartProgram.launch();
        // The launcher must finish and hand over to the PIN screen, not open the diary itself.
        assertTrue(launched.isFinishing());
        Intent ask = shadowOf(launched).getNextStartedActivity();
        assertEquals(AskPasswordActivity.class.getName(), ask.getComponent().getClassName());
        return Robolectric.buildActivity(AskPasswordActivity.class, ask).setup().get();
    }

    /** The diary the unlocked PIN screen opened. */
    private static ActivityController<MainActivity> opened(AskPasswordActivity asking) {
        assertTrue(asking.isFinishing());
        Intent main = shadowOf(asking).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> diary = Robolectric.buildActivity(MainActivity.class, main).setup();
        assertFalse(diary.get().isFinishing());
        return diary;
    }

    @Test
    public void aSetPinIsAskedAtTheNextStartAndTheAnswerRecoversAccess() throws Exception {
        PasswordActivity setting = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        // The first four digits are the new PIN and the second four confirm it.
        type(setting, "1234");
        type(setting, "1234");
        shown(setting).<TextView>findViewById(R.id.questionView).setText("First pet?");
        shown(setting).<TextView>findViewById(R.id.answerView).setText("Rex");
        shown(setting).findViewById(R.id.setPasswordView).performClick();
        assertTrue(setting.isFinishing());

        AskPasswordActivity asking = launchLocked();
        type(asking, "4321");
        // A wrong code keeps the PIN screen open and sets the wrong-code title.
        assertFalse(asking.isFinishing());
        assertEquals(asking.getString(R.string.password_code_wrong),
                shown(asking).<TextView>findViewById(R.id.titleView).getText().toString());
        type(asking, "1234");
        ActivityController<MainActivity> diary = opened(asking);

        // Closing the diary locks it; the answer to the question opens it and clears the PIN.
        diary.get().finish();
        // Destroying the diary means the next launch starts from a closed app and asks for the PIN
        // again.
        diary.pause().stop().destroy();
        asking = launchLocked();
        shown(asking).findViewById(R.id.forgotCodeView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("First pet?", shown(asking).<TextView>findViewById(R.id.titleView).getText().toString());
        // Given in lower case while "Rex" was set, so the answer check must ignore case for the
        // reset to succeed.
        shown(asking).<TextView>findViewById(R.id.answerView).setText("rex");
        shown(asking).findViewById(R.id.resetPasswordView).performClick();
        opened(asking);
        // The reset clears the stored PIN as well as opening the diary.
        assertFalse(DiaryApp.Companion.getComponent().settingsManager().hasPassword());
    }
}
