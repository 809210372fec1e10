/*
 * Supplies a view count and builds each view by index under a parent.
 */
package app.print;

import android.view.View;
import android.view.ViewGroup;

public interface PageProvider {
    View createView(int page, ViewGroup parent);

    int getCount();
}
