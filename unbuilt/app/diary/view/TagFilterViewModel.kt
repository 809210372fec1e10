package app.diary.view

import app.diary.data.MarkStore
import app.diary.helpers.OptionalValue
import kotlinx.coroutines.runBlocking
import ru.fendavex.diary.api.Tag

class TagFilterViewModel(val repository: MarkStore) {
    private val filterSubject = a9.b_2.L<OptionalValue<String>>()

    fun getTags(): h8.b_2<List<Tag>> {
        val tags = h8.b_2.u { loadTags() }
        return h8.b_2.g(
                tags.x(TagsByCountLambda),
                filterSubject
            ) { origin: List<Tag>, filter: OptionalValue<String> ->
                filterTagsByPrefix(origin, filter)
            }
            .A(k8.a_2.a())
    }

    private fun loadTags(): List<Tag> {
        return runBlocking {
            repository.getTags()
        }
    }

    // Tags are only suggested while the filter text starts with '#'.
    private fun filterTagsByPrefix(
        origin: List<Tag>,
        filter: OptionalValue<String>
    ): List<Tag> {
        // The '#' stays in the compared prefix, so only tags starting with '#' match; "#wo"
        // matches "#Work" ignoring case.
        return if (filter.isPresent && filter.get().firstOrNull() == '#') {
            origin.filter { it.tag.startsWith(filter.get(), ignoreCase = true) }
        } else {
            emptyList()
        }
    }

    fun setFilter(filter: String?) {
        // A null filter becomes an absent value, which yields an empty tag list.
        filterSubject.onNext(OptionalValue.ofNullable(filter))
    }
}
