package app.work.constraints

import b2.u_2

interface WorkConstraintsTracker {
    fun reset()
    /**
     * The implementation passes the same workSpecs to every controller.
     */
    fun replace(workSpecs: Iterable<u_2>)
}
