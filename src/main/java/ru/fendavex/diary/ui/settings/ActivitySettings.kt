package ru.fendavex.diary.ui.settings

import ui.InjectedActivity

/**
 * The settings screen, holding the preferences, data and password settings.
 */
class ActivitySettings : InjectedActivity()
