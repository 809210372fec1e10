/*
 * Creates the PageProvider whose views PdfPrintAdapter measures and prints.
 */
package app.print;

import android.content.Context;

public interface PagesFactory {
    PageProvider createPages(Context context);
}
