/*
 * Keeps one NotificationController per Mark subclass in insertion order; registering a class again
 * replaces its controller, and getController returns null for a class never registered.
 */
package app.marks.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.fendavex.diary.api.Mark;

public class MarkRegistry {

    private Map<Class, NotificationController> controllers = new LinkedHashMap<>();

    public <M extends Mark> void register(Class<M> markClass, NotificationController<M> controller) {
        controllers.put(markClass, controller);
    }

    public <M extends Mark> NotificationController<M> getController(Class<M> markClass) {
        return controllers.get(markClass);
    }

}
