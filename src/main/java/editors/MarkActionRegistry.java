/*
 * Maps each subject class to an ActionsProvider and shows that provider's actions either as a
 * PopupMenu anchored to a view or as items added to a given Menu. Both paths look actions up the
 * same way and call perform with a Context and the subject.
 */
package editors;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.HashMap;

import diary.actions.ActionsProvider;
import diary.actions.SubjectAction;

/**
 * The actions (share, delete) of each kind of mark, and of recurrences, shown as a popup on a
 * long press or as items of a screen's menu.
 */
public class MarkActionRegistry {

    /**
     * Lookup matches the exact class of the subject.
     */
    private Map<Class, ActionsProvider> providers = new HashMap<>();

    /**
     * One provider per class; registering a class again replaces its provider.
     */
    public <T> void register(Class<T> clazz, ActionsProvider<T> provider) {
        providers.put(clazz, provider);
    }

    @SuppressWarnings("unchecked")
    private <T> List<SubjectAction<T>> actionsFor(T subject) {
        // getClass needs a non-null subject, so showActions must be given one. A subclass of a
        // registered class finds no provider and gets an empty list.
        ActionsProvider<T> provider = providers.get(subject.getClass());
        return provider == null ? Collections.emptyList() : provider.getActions();
    }

    /**
     * A popup at the view lists the subject's actions; picking one performs it. Nothing shows
     * for a subject without actions.
     */
    public <T> void showActions(View view, T subject) {
        List<SubjectAction<T>> actions = actionsFor(subject);
        if (actions.isEmpty()) {
            return;
        }
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        for (int i = 0; i < actions.size(); i++) {
            // Each item's id is its index in actions, which the click listener uses to find the
            // action again.
            popup.getMenu().add(Menu.NONE, i, i, actions.get(i).getTitle());
        }
        popup.setOnMenuItemClickListener(item -> {
            actions.get(item.getItemId()).perform(view.getContext(), subject);
            return true;
        });
        popup.show();
    }

    /**
     * Adds one item per action to the menu; a null subject adds nothing.
     */
    public <T> void populateMenu(Activity activity, Menu menu, T subject) {
        if (subject == null) {
            return;
        }
        for (SubjectAction<T> action : actionsFor(subject)) {
            // Each item gets its own listener holding its action, so no ids are needed. The
            // activity is the Context passed to perform.
            menu.add(action.getTitle()).setOnMenuItemClickListener(item -> {
                action.perform(activity, subject);
                return true;
            });
        }
    }
}
