/*
 * Sort key returning a mark's creation time, used to break date ties.
 */
package app.diary.view

import ru.fendavex.diary.api.Mark

internal object MarkCreatedKey : (Mark) -> Comparable<*> {
    override fun invoke(mark: Mark): Comparable<*> {
        return mark.created
    }
}
