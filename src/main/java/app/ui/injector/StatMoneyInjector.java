/*
 * Static setters that write each dependency directly into a StatMoneyFragment field, one method
 * per field.
 */
package app.ui.injector;

import ru.fendavex.diary.ui.stat.money.StatMoneyFragment;

import app.diary.data.MarkStore;
import app.diary.view.MonthMarkLoader;
import app.history.SettingsManager;

import handlers.EditorRegistry;

import ui.marks.MarkHolderRegistry;

/**
 * Injects dependencies into {@link StatMoneyFragment}
 */

public final class StatMoneyInjector {

    public static void injectConfig(StatMoneyFragment fragment, SettingsManager config) {
        // Each method only assigns and validates nothing, so a null argument leaves the fragment
        // holding null, and a field stays unset until its matching inject method runs.
        fragment.config = config;
    }

    public static void injectEditorRegistry(StatMoneyFragment fragment, EditorRegistry editorRegistry) {
        fragment.editorRegistry = editorRegistry;
    }

    public static void injectMonthEntityUseCase(StatMoneyFragment fragment, MonthMarkLoader monthEntityUseCase) {
        fragment.monthEntityUseCase = monthEntityUseCase;
    }

    public static void injectRepository(StatMoneyFragment fragment, MarkStore repository) {
        fragment.repository = repository;
    }

    public static void injectViewRegistry(StatMoneyFragment fragment, MarkHolderRegistry viewRegistry) {
        fragment.viewRegistry = viewRegistry;
    }
}
