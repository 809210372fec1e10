/*
 * Keeps, for each mark class, a title resource and an exporter. register writes both together, and
 * the getters read them back by class.
 */
package views;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.fendavex.diary.api.Mark;

/**
 * The kinds of mark that can be exported as text: each with its title and the values it gives
 * for one row.
 */
public class MarkExportRegistry {

    public interface Exporter<M extends Mark> {
        String[] getValues(M mark);
    }

    /**
     * LinkedHashMap keeps registration order, which is the order getTypes returns.
     */
    private Map<Class<? extends Mark>, Integer> titles = new LinkedHashMap<>();
    private Map<Class<? extends Mark>, Exporter> exporters = new LinkedHashMap<>();

    /**
     * Registering a class again replaces its title and exporter but keeps its first place in
     * getTypes.
     */
    public <M extends Mark> void register(@StringRes int title, Class<M> clazz, Exporter<M> exporter) {
        titles.put(clazz, title);
        exporters.put(clazz, exporter);
    }

    public List<Class<? extends Mark>> getTypes() {
        // A copy, so callers can change it without touching the registry.
        return new ArrayList<>(titles.keySet());
    }

    @StringRes
    public int getTitle(Class<? extends Mark> clazz) {
        return titles.get(clazz);
    }

    /**
     * Returns null for a mark of a kind that is not exported.
     */
    @SuppressWarnings("unchecked")
    public Exporter<Mark> getExporter(Mark mark) {
        // The lookup uses the mark's exact runtime class, so a subclass of a registered class is
        // not found.
        return exporters.get(mark.getClass());
    }
}
