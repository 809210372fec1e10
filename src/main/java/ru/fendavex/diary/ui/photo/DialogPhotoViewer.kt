/*
 * Builds the photo viewer dialog: newInstance packs the photo paths and the path to show first
 * into a Bundle, which it sets as the fragment's arguments.
 */
package ru.fendavex.diary.ui.photo

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Full-screen viewer of a month's photos, opened on one of them.
 */
class DialogPhotoViewer : DialogFragment() {

    companion object {
        private const val ARG_PATHS = "paths"
        private const val ARG_CURRENT = "current"

        /**
         * paths are the absolute paths of the photos to browse, current the one shown first.
         */
        fun newInstance(paths: Array<String>, current: String): DialogPhotoViewer {
            val fragment = DialogPhotoViewer()
            val args = Bundle()
            args.putStringArray(ARG_PATHS, paths)
            args.putString(ARG_CURRENT, current)
            // Arguments, unlike constructor parameters, are kept when the system recreates the
            // fragment.
            fragment.arguments = args
            return fragment
        }
    }
}
