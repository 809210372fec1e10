package ru.fendavex.diary.api

/**
 * Marks that only decorate a day (its colour or shape) rather than add an entry to it.
 */
interface Decorator
