/*
 * Builds a Context for a Configuration; PdfPrintAdapter supplies the print density and page size.
 */
package app.print;

import android.content.Context;
import android.content.res.Configuration;

public interface ConfigContextFactory {
    Context createContext(Configuration configuration);
}
