package ru.fendavex.diary.ui.full;

import ru.fendavex.diary.ui.base.BaseActivity;

/**
 * Defines nothing of its own. All behaviour comes from BaseActivity.
 */
public class ActivityFullVersion extends BaseActivity {
}
