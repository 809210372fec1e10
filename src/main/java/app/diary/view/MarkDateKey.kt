/*
 * Sort key returning a mark's date, the first ordering for day lists.
 */
package app.diary.view

import ru.fendavex.diary.api.Mark

internal object MarkDateKey : (Mark) -> Comparable<*> {
    override fun invoke(mark: Mark): Comparable<*> {
        return mark.date
    }
}
