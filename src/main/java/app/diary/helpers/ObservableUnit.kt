/*
 * Replaces each emitted item with Unit, keeping only when emissions happen.
 */
package app.diary.helpers

import io.reactivex.Observable

fun <T : Any> Observable<T>.mapToUnit(): Observable<Unit> = map { }
