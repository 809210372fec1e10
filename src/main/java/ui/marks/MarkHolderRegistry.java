/*
 * Maps each mark class to the factory that makes its holder. A lookup must match the exact class
 * and gives null when nothing is registered.
 */
package ui.marks;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.fendavex.diary.api.Mark;

public class MarkHolderRegistry {

    private Map<Class, MarkHolderFactory> holders = new LinkedHashMap<>();

    public <M extends Mark> void register(Class<M> clazz, MarkHolderFactory holderFactory) {
        // A second registration replaces the factory but keeps the first insertion position.
        holders.put(clazz, holderFactory);
    }

    public boolean isRegistered(Class clazz) {
        return holders.containsKey(clazz);
    }

    public MarkHolder holderFor(Class clazz) {
        return isRegistered(clazz) ? holders.get(clazz).create() : null;
    }
}
