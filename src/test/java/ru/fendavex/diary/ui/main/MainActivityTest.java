package ru.fendavex.diary.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import ru.fendavex.diary.StartProgram;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsToolbarAndDrawer() throws Exception {
        MainActivity activity = (MainActivity) StartProgram.launch();
        assertSame(activity.binding.toolbar, activity.findViewById(ru.fendavex.diary.R.id.toolbar));
        assertEquals(View.VISIBLE, activity.binding.toolbar.getVisibility());
        assertSame(activity.binding.drawerLayout, activity.binding.navigationView.getParent());
    }
}
