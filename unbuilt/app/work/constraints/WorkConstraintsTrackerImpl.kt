/*
 * Gates WorkSpecs on a fixed array of c_2 controllers and forwards results to an optional
 * WorkConstraintsCallback. replace hands a new set of specs to every controller, and this tracker,
 * itself a c_2.a_2, is passed to each controller's g. Lists arriving at b are filtered to specs
 * that no controller claims through d and reported as met, while lists arriving at c are reported
 * as unmet unchanged. Every entry point takes the same lock, so on one instance these steps never
 * interleave.
 */
package app.work.constraints

import a2.o_2
import androidx.work.Logger
import b2.u_2
import z1.a_2
import z1.b_2
import z1.c_2
import z1.d_2
import z1.e_2
import z1.f_2
import z1.g_2
import z1.h_2

class WorkConstraintsTrackerImpl internal constructor(
    private val callback: WorkConstraintsCallback?,
    private val constraintControllers: Array<c_2<*>>
) : WorkConstraintsTracker, c_2.a_2 {
    /**
     * Guards all five entry points; JVM monitors are reentrant, so b can call areConstraintsMet
     * while already holding it.
     */
    private val lock = Any()

    /**
     * Builds seven controllers: one each from trackers.a(), b() and d(), and four sharing the
     * object from trackers.c(). Their order decides which controller areConstraintsMet names in
     * its log.
     */
    constructor(trackers: o_2,
                callback: WorkConstraintsCallback?
    ) : this(callback, arrayOf(
            a_2(trackers.a()),
            b_2(trackers.b()),
            h_2(trackers.d()),
            d_2(trackers.c()),
            g_2(trackers.c()),
            f_2(trackers.c()),
            e_2(trackers.c())
    ))

    /**
     * Three full passes rather than one: every controller first gets g(null), then e with the new
     * specs, and only then g(this), so no controller is handed this tracker until all have
     * received the new specs.
     */
    override fun replace(workSpecs: Iterable<u_2>) {
        synchronized(lock) {
            for (controller in constraintControllers) {
                controller.g(null)
            }
            for (controller in constraintControllers) {
                controller.e(workSpecs)
            }
            for (controller in constraintControllers) {
                controller.g(this)
            }
        }
    }

    /**
     * Keeps specs whose a field passes areConstraintsMet, logs each kept one, then reports them
     * together; e.g. if some controller's d is true for Y, input [X, Y] reports [X]. An empty
     * result is still passed on.
     */
    override fun b(workSpecs: List<u_2>) {
        synchronized(lock) {
            val constrained = ArrayList<u_2>()
            for (workSpec in workSpecs) {
                if (areConstraintsMet(workSpec.a)) {
                    constrained.add(workSpec)
                }
            }
            for (workSpec in constrained) {
                Logger.get().a(
                    ConstraintsLogTags.tag(),
                    "Constraints met for $workSpec"
                )
            }
            // The callback runs inside the lock, so a callback that waits on another thread
            // entering this tracker would deadlock.
            callback?.onConstraintsMet(constrained)
        }
    }

    /**
     * Unlike b, passes the list on without asking any controller.
     */
    override fun c(workSpecs: List<u_2>) {
        synchronized(lock) {
            callback?.onConstraintsUnmet(workSpecs)
        }
    }

    /**
     * Calls f on each controller in array order under the lock.
     */
    override fun reset() {
        synchronized(lock) {
            for (controller in constraintControllers) {
                controller.f()
            }
        }
    }

    /**
     * Asks controllers in array order and stops at the first whose d is true for the id; returns
     * true only when none is, which includes an empty array. Only that first controller's class
     * name is logged.
     */
    internal fun areConstraintsMet(workSpecId: String): Boolean {
        synchronized(lock) {
            var constrained: c_2<*>? = null
            for (controller in constraintControllers) {
                if (controller.d(workSpecId)) {
                    constrained = controller
                    break
                }
            }
            if (constrained != null) {
                Logger.get().a(
                    ConstraintsLogTags.tag(),
                    "Work $workSpecId constrained by " + constrained.javaClass.simpleName
                )
            }
            return constrained == null
        }
    }
}
