package ru.fendavex.diary.exception

import java.io.IOException

/**
 * The diary server answered 403.
 */
class ForbiddenException : IOException()
