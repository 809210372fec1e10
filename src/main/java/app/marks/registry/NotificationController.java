/*
 * Contract for the alarm side of one mark type. LocalMarkRepository calls setupAlert right after
 * saving a mark and cancelAlert right after deleting one.
 */
package app.marks.registry;

import ru.fendavex.diary.api.Mark;

/**
 * Keeps the alarm of one kind of mark in step with the mark.
 */
public interface NotificationController<M extends Mark> {

    /** Sets the mark's alarm, or cancels it when the mark no longer wants one. */
    void setupAlert(M mark);

    void cancelAlert(M mark);

    /** Tells the user about the mark when its alarm rings. */
    void onAlert(M mark);
}
