/*
 * Maps mark classes to the editors that open them: register fills a HashMap, and getEditor reads
 * it back by the class it is given.
 */
package handlers;

import java.util.HashMap;
import java.util.Map;

import ru.fendavex.diary.api.Mark;

public class EditorRegistry {

    /**
     * Lookup matches the exact class, so a subclass of a registered mark is not found.
     */
    private Map<Class, MarkEditor> editors = new HashMap<>();

    /**
     * Registering the same class a second time replaces its earlier editor.
     */
    public <M extends Mark> void register(Class<M> clazz, MarkEditor<M> editor) {
        editors.put(clazz, editor);
    }

    /**
     * Returns null for a class with no editor. Callers pass the mark's runtime class, which is
     * what keeps the unchecked cast sound.
     */
    @SuppressWarnings("unchecked")
    public <M extends Mark> MarkEditor<M> getEditor(Class<? extends M> clazz) {
        return editors.get(clazz);
    }
}
