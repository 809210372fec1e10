// Stand-in for androidx.viewbinding (the view binding runtime, not served here): the type
// every binding class in app.binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
