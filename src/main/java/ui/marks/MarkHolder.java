/*
 * Two-step contract: createView builds a mark's view once, and bindMark then fills it.
 */
package ui.marks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fendavex.diary.api.Mark;

public interface MarkHolder {
    View createView(LayoutInflater inflater, ViewGroup parent);
    void bindMark(Mark mark, boolean fullTextView, boolean fullView, String search);
}
