/*
 * Gives subclasses a layout around their own. setContentView first sets toolbar_activity, then
 * inflates the requested layout into its toolbarContent container and makes that layout's toolbar
 * the action bar. getComponent returns the application's component.
 */
package ru.fendavex.diary.ui.base;

import app.di.AppComponent;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ui.BaseActivity;

/**
 * Base of the older version's screens (ActivitySearch, StatTagActivity): the layout they set is
 * shown below a Toolbar that is their action bar, as the theme has none, and getComponent() is
 * the application graph they inject themselves from.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected AppComponent getComponent() {
        return DiaryApp.Companion.getComponent();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.toolbar_activity);
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.toolbarContent));
        setSupportActionBar(findViewById(R.id.toolbar));
    }
}
