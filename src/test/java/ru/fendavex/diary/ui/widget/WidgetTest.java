/*
 * For each of the six home-screen widgets, tapOpens places one widget through Robolectric's widget
 * shadow and clicks its add button. It then checks that the next started activity is the matching
 * editor, carrying neither "ARG_MARK" nor "ARG_DATE": a blank new mark, neither an existing one
 * nor one on a chosen day.
 */
package ru.fendavex.diary.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import ru.fendavex.diary.R;
import ru.fendavex.diary.ui.mark.CommentActivity;
import ru.fendavex.diary.ui.mark.IdeaActivity;
import ru.fendavex.diary.ui.mark.MoneyActivity;
import ru.fendavex.diary.ui.mark.PaintActivity;
import ru.fendavex.diary.ui.mark.PhotoActivity;
import ru.fendavex.diary.ui.mark.TaskActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /** Places the widget and taps its button: the editor of a new mark opens. */
    private static void tapOpens(Class<? extends AppWidgetProvider> widget, int layout, int button,
                                 Class<?> editor) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // createWidget gives the new widget's id, and getViewFor gives the view inflated from its
        // layout, whose button can then be clicked.
        View view = widgets.getViewFor(widgets.createWidget(widget, layout));
        view.findViewById(button).performClick();
        // No activity is running, so the start is read from the application's shadow. Each call
        // takes one intent off that queue, which pairs each widget with its own start.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(editor.getName(), started.getComponent().getClassName());
        // Both extras must be absent, which tells a blank new mark apart from editing a stored one
        // or adding one on a chosen day.
        assertFalse(started.hasExtra("ARG_MARK"));
        assertFalse(started.hasExtra("ARG_DATE"));
    }

    @Test
    public void eachWidgetOpensItsEditor() {
        tapOpens(CommentWidgetProvider.class, R.layout.widget_comment, R.id.addComment, CommentActivity.class);
        tapOpens(IdeaWidgetProvider.class, R.layout.widget_idea, R.id.addIdea, IdeaActivity.class);
        tapOpens(MoneyWidgetProvider.class, R.layout.widget_money, R.id.addMoney, MoneyActivity.class);
        tapOpens(PaintWidgetProvider.class, R.layout.widget_paint, R.id.addPaint, PaintActivity.class);
        tapOpens(PhotoWidgetProvider.class, R.layout.widget_photo, R.id.addPhoto, PhotoActivity.class);
        tapOpens(TaskWidgetProvider.class, R.layout.widget_task, R.id.addTask, TaskActivity.class);
    }
}
