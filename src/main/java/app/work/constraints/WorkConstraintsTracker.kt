/*
 * Exposes reset and replace(workSpecs), the two calls that drive a constraints tracker.
 */
package app.work.constraints

import androidx.work.impl.model.WorkSpec

interface WorkConstraintsTracker {
    fun reset()
    fun replace(workSpecs: Iterable<WorkSpec>)
}
