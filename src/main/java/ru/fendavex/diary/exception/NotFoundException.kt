package ru.fendavex.diary.exception

import java.io.IOException

/**
 * The diary server answered 404.
 */
class NotFoundException : IOException()
