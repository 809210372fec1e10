/*
 * Renders a Throwable's full printed stack trace, causes included, as one String through
 * commons-lang ExceptionUtils.
 */
package app.diary.helpers

import org.apache.commons.lang3.exception.ExceptionUtils as StackTraces

fun Throwable.getStackTraceText(): String {
    // Lets any Throwable produce its stack trace as a single String.
    return StackTraces.getStackTrace(this)
}
