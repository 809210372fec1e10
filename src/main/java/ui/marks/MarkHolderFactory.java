/*
 * Produces a holder of type V when the registry asks for one.
 */
package ui.marks;

public interface MarkHolderFactory<V extends MarkHolder> {
    V create();
}
