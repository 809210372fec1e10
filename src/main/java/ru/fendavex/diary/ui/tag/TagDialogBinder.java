/*
 * Sets the package-visible tagStore field of a TagDialog from outside its package.
 */
package ru.fendavex.diary.ui.tag;

import app.diary.data.MarkStore;

public final class TagDialogBinder {
    public static void setTagStore(TagDialog instance, MarkStore tagStore) {
        instance.tagStore = tagStore;
    }
}
