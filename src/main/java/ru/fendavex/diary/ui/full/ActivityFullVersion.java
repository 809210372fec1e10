/*
 * Declares an activity that adds nothing to BaseActivity's behavior.
 */
package ru.fendavex.diary.ui.full;

import ui.BaseActivity;

public class ActivityFullVersion extends BaseActivity {
}
