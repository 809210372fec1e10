/*
 * Logs every uncaught exception from a coroutine context that holds this element to the given
 * fragment's logger at debug level, under whatever key it was built with.
 */
package ru.fendavex.diary.ui.mark

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(
    key: CoroutineContext.Key<*>,
    private val fragment: ShapeDialogFragment
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        fragment.logger.d(exception)
    }
}
