package ru.fendavex.diary.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.StartProgram;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsToolbarDrawerAndTheMonthsFromTheOneGraph() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        assertSame(activity.binding.toolbar, activity.findViewById(R.id.toolbar));
        assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        assertSame(activity.binding.drawerLayout, activity.binding.navigationView.getParent());
        // The activity and the fragment in its container are injected from the graph DiaryApp built.
        assertSame(DiaryApp.Companion.getComponent().settingsManager(), activity.config);
        Fragment month = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(((MonthPagerFragment) month).injector);
    }
}
