/*
 * Orders tags by usage count, most used first, as a function object that fits wherever a List<Tag>
 * to List<Tag> function is expected.
 */
package app.diary.view

import ru.fendavex.diary.api.Tag

internal object SortTagsByCount : (List<Tag>) -> List<Tag> {
    override fun invoke(tags: List<Tag>): List<Tag> {
        // sortedWith returns a new list and leaves the input list unchanged.
        return tags.sortedWith(CountDescendingComparator())
    }

    class CountDescendingComparator : Comparator<Tag> {
        override fun compare(a: Tag, b: Tag): Int {
            // Arguments are swapped so higher counts sort first; sortedWith keeps ties in input
            // order.
            return compareValues(b.count, a.count)
        }
    }
}
