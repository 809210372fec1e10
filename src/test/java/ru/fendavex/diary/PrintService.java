/*
 * Robolectric shadow for PrintManager. print records a queued job info and its adapter in two
 * static lists, and returns a PrintJob built reflectively around that info and the real manager.
 * getPrintJobInfo searches the same list by id. The lists are static and nothing here empties
 * them, so entries from every print call in the process collect there until a caller clears them.
 */
package ru.fendavex.diary;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Robolectric has no print service: this one keeps each job and its adapter. */
@Implements(PrintManager.class)
public class PrintService {
    public static final List<PrintJobInfo> queued = new ArrayList<>();
    public static final List<PrintDocumentAdapter> adapters = new ArrayList<>();

    @RealObject
    private PrintManager manager;

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        PrintJobInfo info = new PrintJobInfo();
        // Each job gets a fresh PrintJobId, and the lookup below finds it again through equals.
        info.setId(new PrintJobId());
        info.setLabel(name);
        info.setState(PrintJobInfo.STATE_QUEUED);
        queued.add(info);
        adapters.add(adapter);
        // The PrintJob constructor is reached reflectively, binding the job to this info and the
        // real manager.
        return ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, info),
                ClassParameter.from(PrintManager.class, manager));
    }

    @Implementation
    protected PrintJobInfo getPrintJobInfo(PrintJobId id) {
        for (PrintJobInfo info : queued) {
            if (info.getId().equals(id)) {
                return info;
            }
        }
        // An id never queued here yields null.
        return null;
    }
}
