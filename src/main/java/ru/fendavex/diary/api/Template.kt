package ru.fendavex.diary.api

/**
 * What a Recurrence makes on each of its dates; TemplateRegistry maps each template class to its
 * factories.
 */
interface Template
