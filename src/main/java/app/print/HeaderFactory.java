/*
 * Creates the view that PdfPrintAdapter places before all page views.
 */
package app.print;

import android.content.Context;
import android.view.View;

public interface HeaderFactory {
    View createHeader(Context context);
}
