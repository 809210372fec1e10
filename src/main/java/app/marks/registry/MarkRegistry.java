package app.marks.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.fendavex.diary.api.Mark;

public class MarkRegistry {

    /**
     * LinkedHashMap keeps registration order, and registering a class again replaces its
     * controller but keeps its first position.
     */
    private Map<Class, NotificationController> markFactories = new LinkedHashMap<>();

    public <M extends Mark> void register(Class<M> markClass, NotificationController<M> markFactory) {
        markFactories.put(markClass, markFactory);
    }

    public <M extends Mark> NotificationController<M> getFactory(Class<M> markClass) {
        return markFactories.get(markClass);
    }

}
