/*
 * Maps each Template subclass to three factories: one for pattern fragments, one for templates and
 * one for marks. A single register call stores all three, and each has its own lookup by class. A
 * lookup for a class never registered returns null.
 */
package app.recurrence.factories;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.fendavex.diary.api.Template;

public class TemplateRegistry {

    private Map<Class<? extends Template>, PatternFragmentFactory<? extends Template>> patternFactories = new HashMap<>();
    private Map<Class<? extends Template>, TemplateFactory<? extends Template>> templateFactories = new HashMap<>();
    /**
     * Unlike the other two maps, this one keeps the classes in registration order.
     */
    private Map<Class<? extends Template>, MarkFactory> markFactories = new LinkedHashMap<>();

    /**
     * The shared type parameter P ties all three factories to templateClass, and registering the
     * same class again replaces all three entries.
     */
    public <P extends Template> void register(Class<P> templateClass, PatternFragmentFactory<P> patternFactory, TemplateFactory<P> templateFactory, MarkFactory<?, P> markFactory) {
        patternFactories.put(templateClass, patternFactory);
        templateFactories.put(templateClass, templateFactory);
        markFactories.put(templateClass, markFactory);
    }

    public <P extends Template> TemplateFactory<P> getTemplateFactory(Class<P> templateClass) {
        // The unchecked cast holds because register only stores factories whose type parameter
        // matches their key class.
        return (TemplateFactory<P>) templateFactories.get(templateClass);
    }

    public <P extends Template> PatternFragmentFactory<P> getPatternFactory(Class<P> templateClass) {
        return (PatternFragmentFactory<P>) patternFactories.get(templateClass);
    }

    public <P extends Template> MarkFactory<?, P> getMarkFactory(Class<P> templateClass) {
        return (MarkFactory<?, P>) markFactories.get(templateClass);
    }

}
