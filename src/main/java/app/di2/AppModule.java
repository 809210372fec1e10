/*
 * Builds the objects the rest of the app looks up by mark type: export column views, editors,
 * editor handlers, the mark class list, a Gson with per-type adapters, list holders, mark handlers
 * and recurrence templates, plus the context, backend URL and recent-item store. AppModule has no
 * fields. Apart from provideContext and getBaseUrl, every method builds a new object on each call,
 * so how long a result is shared is up to the caller. The Provide*Factory classes in this package
 * call these methods and reject a null result. The registries cover different sets of mark types,
 * so a mark type is known only to the registries it is entered in.
 */
package app.di2;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import app.backup.RecentRepository;
import app.backup.RecentStore;
import editors.CommentEditor;
import editors.IdeaEditor;
import editors.MarkActionRegistry;
import editors.MoneyEditor;
import editors.PaintEditor;
import editors.PhotoEditor;
import editors.RateEditor;
import editors.RecurrenceEditor;
import editors.ShapeEditor;
import editors.TaskEditor;
import app.recurrence.factories.TaskMarkFactory;
import app.recurrence.factories.TaskTemplateFactory;
import app.recurrence.factories.TemplateRegistry;
import handlers.CommentEditorHandler;
import handlers.EditorRegistry;
import handlers.IdeaEditorHandler;
import handlers.MoneyEditorHandler;
import handlers.PaintEditorHandler;
import handlers.PhotoEditorHandler;
import handlers.RateEditorHandler;
import handlers.ShapeEditorHandler;
import handlers.TaskEditorHandler;
import app.history.SettingsManager;
import diary.json.CommentMarkAdapter;
import diary.json.IdeaMarkAdapter;
import diary.json.MarkAdapter;
import diary.json.MoneyMarkAdapter;
import diary.json.NotepadMarkAdapter;
import diary.json.PaintMarkAdapter;
import diary.json.PhotoMarkAdapter;
import diary.json.RateMarkAdapter;
import diary.json.RecurrenceAdapter;
import diary.json.ShapeMarkAdapter;
import diary.json.TaskMarkAdapter;
import diary.json.TaskTemplateAdapter;
import ui.marks.CommentMarkHolder;
import ui.marks.IdeaMarkHolder;
import ui.marks.MarkHolder;
import ui.marks.MarkHolderRegistry;
import ui.marks.MoneyMarkHolder;
import ui.marks.PaintMarkHolder;
import ui.marks.PhotoMarkHolder;
import ui.marks.TaskMarkHolder;
import app.marks.registry.MarkRegistry;
import registry.TaskMarkHandler;
import views.MarkExportRegistry;
import ru.fendavex.diary.DiaryApp;
import ru.fendavex.diary.R;
import ru.fendavex.diary.api.CommentMark;
import ru.fendavex.diary.api.IdeaMark;
import ru.fendavex.diary.api.Mark;
import ru.fendavex.diary.api.MoneyMark;
import ru.fendavex.diary.api.NotepadMark;
import ru.fendavex.diary.api.PaintMark;
import ru.fendavex.diary.api.PhotoMark;
import ru.fendavex.diary.api.RateMark;
import ru.fendavex.diary.api.Recurrence;
import ru.fendavex.diary.api.ShapeMark;
import ru.fendavex.diary.api.TaskMark;
import ru.fendavex.diary.api.TaskTemplate;
import ru.fendavex.diary.ui.recurrence.pattern.TaskPatternFragment;

public class AppModule {

    /**
     * DiaryApp is itself a Context, so the application object is returned unchanged, and whoever
     * receives it gets a context that outlives any single activity.
     */
    Context provideContext(DiaryApp app) {
        return app;
    }

    MarkExportRegistry createMarkViews() {
        // A fresh registry is made on each call, and only the four types registered below have an
        // export view.
        MarkExportRegistry registry = new MarkExportRegistry();
        // Each entry pairs a string resource for the title, the mark class, and a function that
        // turns one mark into its row of column values.
        registry.register(R.string.comment_view_title, CommentMark.class, AppModule::commentFields);
        registry.register(R.string.money_view_title, MoneyMark.class, AppModule::moneyFields);
        registry.register(R.string.idea_view_title, IdeaMark.class, AppModule::ideaFields);
        registry.register(R.string.task_view_title, TaskMark.class, AppModule::taskFields);
        return registry;
    }

    /**
     * One column: the comment text.
     */
    private static String[] commentFields(CommentMark mark) {
        return new String[]{mark.getText()};
    }

    private static String[] moneyFields(MoneyMark mark) {
        // Two columns in this order: the text, then the amount converted with String.valueOf.
        return new String[]{mark.getText(),
                String.valueOf(mark.getMoney())};
    }

    private static String[] ideaFields(IdeaMark mark) {
        // One column, built the same way as for comments.
        return new String[]{mark.getText()};
    }

    // The done state is shown as "V" (done) or "X" (not done)
    private static String[] taskFields(TaskMark mark) {
        // Three columns in this order: the comment, then the done flag, then the conclusion.
        return new String[]{mark.getComment(), mark.getDone() ? "V" : "X",
                mark.getConclusion()};
    }


    /**
     * The editors are the injected instances, not built here. Recurrence has an editor but no
     * entry in createEditorRegistry or markClasses.
     */
    MarkActionRegistry createMarkEditors(PhotoEditor photoMarkEditor,
                                         CommentEditor commentMarkEditor,
                                         RateEditor rateMarkEditor,
                                         PaintEditor paintMarkEditor,
                                         MoneyEditor moneyMarkEditor,
                                         TaskEditor taskMarkEditor,
                                         IdeaEditor ideaMarkEditor,
                                         ShapeEditor shapeMarkEditor,
                                         RecurrenceEditor recurrenceEditor) {
        // ProvideMarkEditorsFactory passes the editors by position, photo first and recurrence
        // last, so its argument order must match the parameter list here.
        MarkActionRegistry editors = new MarkActionRegistry();
        editors.register(PhotoMark.class, photoMarkEditor);
        editors.register(CommentMark.class, commentMarkEditor);
        editors.register(RateMark.class, rateMarkEditor);
        editors.register(ShapeMark.class, shapeMarkEditor);
        editors.register(PaintMark.class, paintMarkEditor);
        editors.register(MoneyMark.class, moneyMarkEditor);
        editors.register(TaskMark.class, taskMarkEditor);
        editors.register(IdeaMark.class, ideaMarkEditor);
        editors.register(Recurrence.class, recurrenceEditor);
        return editors;
    }


    EditorRegistry createEditorRegistry() {
        // Handlers are created here with no-argument constructors, so each registry gets its own
        // handler objects. The eight types are the same set that markClasses lists.
        EditorRegistry adapters = new EditorRegistry();
        adapters.register(PhotoMark.class, new PhotoEditorHandler());
        adapters.register(CommentMark.class, new CommentEditorHandler());
        adapters.register(RateMark.class, new RateEditorHandler());
        adapters.register(ShapeMark.class, new ShapeEditorHandler());
        adapters.register(PaintMark.class, new PaintEditorHandler());
        adapters.register(MoneyMark.class, new MoneyEditorHandler());
        adapters.register(TaskMark.class, new TaskEditorHandler());
        adapters.register(IdeaMark.class, new IdeaEditorHandler());
        return adapters;
    }

    List<? extends Class<? extends Mark>> markClasses() {
        // Arrays.asList returns a fixed-size list, so set works but add and remove throw
        // UnsupportedOperationException. The order is as written, with comment first and idea
        // last.
        return Arrays.asList(
                CommentMark.class,
                PhotoMark.class,
                RateMark.class,
                ShapeMark.class,
                PaintMark.class,
                MoneyMark.class,
                TaskMark.class,
                IdeaMark.class);
    }

    com.google.gson.Gson createGson() {
        // registerTypeAdapter matches the exact type and not its subclasses. A lookup for Mark
        // uses MarkAdapter and a lookup for TaskMark uses TaskMarkAdapter. Twelve types are
        // covered, and a new Gson is built on every call.
        return new com.google.gson.GsonBuilder()
                .registerTypeAdapter(Mark.class, new MarkAdapter())
                .registerTypeAdapter(CommentMark.class, new CommentMarkAdapter())
                .registerTypeAdapter(IdeaMark.class, new IdeaMarkAdapter())
                .registerTypeAdapter(RateMark.class, new RateMarkAdapter())
                .registerTypeAdapter(ShapeMark.class, new ShapeMarkAdapter())
                .registerTypeAdapter(TaskMark.class, new TaskMarkAdapter())
                .registerTypeAdapter(MoneyMark.class, new MoneyMarkAdapter())
                .registerTypeAdapter(PhotoMark.class, new PhotoMarkAdapter())
                .registerTypeAdapter(PaintMark.class, new PaintMarkAdapter())
                .registerTypeAdapter(NotepadMark.class, new NotepadMarkAdapter())
                .registerTypeAdapter(Recurrence.class, new RecurrenceAdapter())
                .registerTypeAdapter(TaskTemplate.class, new TaskTemplateAdapter())
                .create();
    }

    String getBaseUrl(SettingsManager manager) {
        // The URL is fetched from the manager each time this runs. A null result makes
        // ProvideStringFactory throw NullPointerException.
        return manager.getBackendUrl();
    }

    RecentStore createStorage(Context context, SettingsManager settingsManager) {
        // The store works on the context's default SharedPreferences, the same file any other code
        // gets from PreferenceManager for this context.
        return new RecentRepository(
                context, PreferenceManager.getDefaultSharedPreferences(context), settingsManager);
    }

    MarkHolderRegistry createMarkHolders(Context context, SettingsManager settingsManager) {
        // No-argument suppliers are registered rather than holders, so each call of a supplier
        // makes a new holder. RateMark and ShapeMark get no holder here.
        MarkHolderRegistry registry = new MarkHolderRegistry();
        // Only the photo and paint holders take the context and settings manager, which these
        // lambdas capture from the method's arguments.
        registry.register(PhotoMark.class, () -> createPhotoHolder(context, settingsManager));
        // Constructor references resolve to no-argument constructors because the supplier takes no
        // arguments.
        registry.register(CommentMark.class, CommentMarkHolder::new);
        registry.register(PaintMark.class, () -> createPaintHolder(context, settingsManager));
        registry.register(MoneyMark.class, MoneyMarkHolder::new);
        registry.register(TaskMark.class, TaskMarkHolder::new);
        registry.register(IdeaMark.class, IdeaMarkHolder::new);
        return registry;
    }

    private static MarkHolder createPhotoHolder(Context context, SettingsManager settingsManager) {
        return new PhotoMarkHolder(context, settingsManager);
    }

    private static MarkHolder createPaintHolder(Context context, SettingsManager settingsManager) {
        return new PaintMarkHolder(context, settingsManager);
    }

    MarkRegistry createMarkHandlers(TaskMarkHandler taskHandler) {
        // Only TaskMark gets a handler, and that handler is the injected instance rather than one
        // built here.
        MarkRegistry registry = new MarkRegistry();
        registry.register(TaskMark.class, taskHandler);
        return registry;
    }

    TemplateRegistry createRecurrencePatterns() {
        TemplateRegistry registry = new TemplateRegistry();
        // The method reference creates the pattern fragment. The template factory and mark factory
        // are created once per call of this method and registered together under TaskTemplate.
        registry.register(TaskTemplate.class,
                TaskPatternFragment::newInstance, new TaskTemplateFactory(), new TaskMarkFactory());
        return registry;
    }

}
