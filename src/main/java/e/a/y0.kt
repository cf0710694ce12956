/*
 * A node bound to job i. d() rereads i's state and, while that state is still this node, retries
 * compareAndSet through z0.f to swap it for a1.g. If the state is not a y0 but is a p0 with
 * non-null b(), d() calls m() instead.
 */
package e.a

import app.di.AppUtils

abstract class y0<J : u0>(@JvmField val i: J) : s(), f0, p0 {

    // Detaches this node from the job's state.
    override fun d() {
        val job = i as z0
        do {
            val state = job.s()
            if (state !is y0<*>) {
                if (state is p0 && state.b() != null) {
                    m()
                }
                return
            }
        } while (state === this && !z0.f.compareAndSet(job, state, a1.g))
    }

    override fun toString(): String {
        return javaClass.simpleName + "@" + AppUtils.hexAddress(this) + "[job@" + AppUtils.hexAddress(i) + "]"
    }

    override fun a(): Boolean = true

    override fun b(): d1? = null
}
