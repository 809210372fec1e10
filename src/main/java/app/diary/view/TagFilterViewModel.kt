/*
 * Streams tag suggestions that follow the user's filter text. Tags are loaded once per
 * subscription, ordered by SortTagsByCount and reduced to those matching the latest filter.
 * Results are delivered on the Android main thread.
 */
package app.diary.view

import app.diary.data.MarkStore
import app.diary.helpers.OptionalValue
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import ru.fendavex.diary.api.Tag

class TagFilterViewModel(val repository: MarkStore) {
    private val filterSubject = PublishSubject.create<OptionalValue<String>>()

    fun getTags(): Observable<List<Tag>> {
        // runBlocking loads the tags on whichever thread subscribes, since no subscribeOn is
        // applied here.
        val tags = Observable.fromCallable { loadTags() }
        // combineLatest emits nothing until setFilter is called after subscribing, because a
        // PublishSubject does not replay earlier filters.
        return Observable.combineLatest(
                tags.map(SortTagsByCount),
                filterSubject
            ) { origin: List<Tag>, filter: OptionalValue<String> ->
                filterTagsByPrefix(origin, filter)
            }
            .observeOn(AndroidSchedulers.mainThread())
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
        return if (filter.isPresent && filter.get().firstOrNull() == '#') {
            // The comparison includes the leading '#' and ignores case, so '#wo' matches a tag
            // whose text is '#Work'.
            origin.filter { it.tag.startsWith(filter.get(), ignoreCase = true) }
        } else {
            emptyList()
        }
    }

    fun setFilter(filter: String?) {
        filterSubject.onNext(OptionalValue.ofNullable(filter))
    }
}
