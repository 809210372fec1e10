package ru.fendavex.diary.exception

import java.io.IOException

/**
 * The diary server answered 401.
 */
class UnauthorizedException : IOException()
