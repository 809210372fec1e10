package app.diary.helpers

import errors.StackTraces

fun Throwable.getStackTraceText(): String {
    // Lets any Throwable produce its stack trace as a single String.
    return StackTraces.getStackTrace(this)
}
