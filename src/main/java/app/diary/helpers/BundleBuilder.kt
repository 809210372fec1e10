/*
 * A small builder that collects Serializable arguments into one Bundle, returning itself from each
 * put so calls chain.
 */
package app.diary.helpers

import android.os.Bundle
import java.io.Serializable

/**
 * Fills a Bundle in one chain: `BundleBuilder().withSerializable("ARG_MARK", mark).get()`.
 */
class BundleBuilder {

    private val bundle = Bundle()

    /**
     * A later value under the same key replaces the earlier one.
     */
    fun withSerializable(key: String, value: Serializable?): BundleBuilder {
        // A null value is stored as well, so the key is present but maps to null.
        bundle.putSerializable(key, value)
        return this
    }

    /**
     * Returns the bundle being filled, not a copy, so further with* calls change it too.
     */
    fun get(): Bundle = bundle
}
