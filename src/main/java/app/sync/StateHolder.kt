/*
 * Producers push through update and screens subscribe through observe, both on one
 * BehaviorSubject. hide() keeps observers from casting back and pushing states of their own.
 */
package app.sync

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the latest state of a background job for the screens that show it.
 */
open class StateHolder<T : Any> {

    /**
     * Before the first update, observers receive nothing until a state arrives.
     */
    private val states = BehaviorSubject.create<T>()

    fun update(state: T) {
        states.onNext(state)
    }

    /**
     * The latest state, then each new one.
     */
    fun observe(): Observable<T> = states.hide()
}
