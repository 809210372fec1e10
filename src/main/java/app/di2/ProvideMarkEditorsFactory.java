/*
 * Supplies the editor registry by taking one editor from each of nine providers and passing them
 * to AppModule.createMarkEditors. Nothing is cached: every get asks each provider again and builds
 * a new registry. Whether the same editor objects are reused therefore depends only on what the
 * providers return. The constructor, the static create and proxyProvideMarkEditors all take the
 * nine editors in the same order as the parameters of createMarkEditors.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
import javax.inject.Provider;

public final class ProvideMarkEditorsFactory implements Factory<MarkActionRegistry> {
  private final AppModule module;

  /**
   * One provider per editor type. Each is consulted on every get and never in the constructor, so
   * building this factory creates no editor.
   */
  private final Provider<PhotoEditor> photoMarkEditorProvider;

  private final Provider<CommentEditor> commentMarkEditorProvider;

  private final Provider<RateEditor> rateMarkEditorProvider;

  private final Provider<PaintEditor> paintMarkEditorProvider;

  private final Provider<MoneyEditor> moneyMarkEditorProvider;

  private final Provider<TaskEditor> taskMarkEditorProvider;

  private final Provider<IdeaEditor> ideaMarkEditorProvider;

  private final Provider<ShapeEditor> shapeMarkEditorProvider;

  private final Provider<RecurrenceEditor> recurrenceEditorProvider;

  public ProvideMarkEditorsFactory(AppModule module,
      Provider<PhotoEditor> photoMarkEditorProvider,
      Provider<CommentEditor> commentMarkEditorProvider,
      Provider<RateEditor> rateMarkEditorProvider,
      Provider<PaintEditor> paintMarkEditorProvider,
      Provider<MoneyEditor> moneyMarkEditorProvider,
      Provider<TaskEditor> taskMarkEditorProvider,
      Provider<IdeaEditor> ideaMarkEditorProvider,
      Provider<ShapeEditor> shapeMarkEditorProvider,
      Provider<RecurrenceEditor> recurrenceEditorProvider) {

    this.module = module;
    this.photoMarkEditorProvider = photoMarkEditorProvider;
    this.commentMarkEditorProvider = commentMarkEditorProvider;
    this.rateMarkEditorProvider = rateMarkEditorProvider;
    this.paintMarkEditorProvider = paintMarkEditorProvider;
    this.moneyMarkEditorProvider = moneyMarkEditorProvider;
    this.taskMarkEditorProvider = taskMarkEditorProvider;
    this.ideaMarkEditorProvider = ideaMarkEditorProvider;
    this.shapeMarkEditorProvider = shapeMarkEditorProvider;
    this.recurrenceEditorProvider = recurrenceEditorProvider;
  }

  @Override
  public MarkActionRegistry get() {
    // Java evaluates the arguments left to right, so the providers run in the order photo,
    // comment, rate, paint, money, task, idea, shape, recurrence, all before createMarkEditors
    // starts. An exception from any provider means no registry is built. Each position must line
    // up with the matching parameter of createMarkEditors.
    return proxyProvideMarkEditors(module, photoMarkEditorProvider.get(), commentMarkEditorProvider.get(), rateMarkEditorProvider.get(), paintMarkEditorProvider.get(), moneyMarkEditorProvider.get(), taskMarkEditorProvider.get(), ideaMarkEditorProvider.get(), shapeMarkEditorProvider.get(), recurrenceEditorProvider.get());
  }

  public static ProvideMarkEditorsFactory create(AppModule module,
      Provider<PhotoEditor> photoMarkEditorProvider,
      Provider<CommentEditor> commentMarkEditorProvider,
      Provider<RateEditor> rateMarkEditorProvider,
      Provider<PaintEditor> paintMarkEditorProvider,
      Provider<MoneyEditor> moneyMarkEditorProvider,
      Provider<TaskEditor> taskMarkEditorProvider,
      Provider<IdeaEditor> ideaMarkEditorProvider,
      Provider<ShapeEditor> shapeMarkEditorProvider,
      Provider<RecurrenceEditor> recurrenceEditorProvider) {
    // Same as calling the constructor with the same arguments in the same order.
    return new ProvideMarkEditorsFactory(module, photoMarkEditorProvider, commentMarkEditorProvider, rateMarkEditorProvider, paintMarkEditorProvider, moneyMarkEditorProvider, taskMarkEditorProvider, ideaMarkEditorProvider, shapeMarkEditorProvider, recurrenceEditorProvider);
  }

  public static MarkActionRegistry proxyProvideMarkEditors(AppModule instance,
      PhotoEditor photoMarkEditor, CommentEditor commentMarkEditor, RateEditor rateMarkEditor,
      PaintEditor paintMarkEditor, MoneyEditor moneyMarkEditor, TaskEditor taskMarkEditor,
      IdeaEditor ideaMarkEditor, ShapeEditor shapeMarkEditor,
      RecurrenceEditor recurrenceEditor) {
    // Throws NullPointerException with this message if the registry is null. createMarkEditors
    // returns the registry it constructs, so the check passes for the module shown.
    return Preconditions.checkNotNull(instance.createMarkEditors(photoMarkEditor, commentMarkEditor, rateMarkEditor, paintMarkEditor, moneyMarkEditor, taskMarkEditor, ideaMarkEditor, shapeMarkEditor, recurrenceEditor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
