package ru.fendavex.diary.exception

import java.io.IOException

/**
 * The diary server answered 429.
 */
class TooManyRequestsException : IOException()
