package app.diary.helpers

import h8.b_2

/**
 * The empty lambda returns Unit whatever it receives, so no T survives.
 */
fun <T : Any> b_2<T>.mapToUnit(): b_2<Unit> = x { }
