package ru.fendavex.diary.api

/**
 * Marks of which a day holds at most one; they are left out of the history list.
 */
interface Single
