/*
 * Tracks a use count and holds a lazily created ring queue of tasks whose size is a power of two.
 * c0 adds a use; Z removes one and calls shutdown once the count reaches zero, but only if a non-z
 * use was ever added. b0 enqueues a task and e0 runs one.
 */
package e.a

import e.a.a.b

abstract class h0 : w() {
    @JvmField
    var g: Long = 0L

    @JvmField
    var h: Boolean = false

    @JvmField
    var i: b<d0<*>>? = null

    // Appends the task to the ring-buffer queue, doubling its capacity once it is full.
    fun b0(d: d0<*>) {
        var queue = this.i
        if (queue == null) {
            queue = b<d0<*>>()
            this.i = queue
        }
        val a = queue.a
        val c = queue.c
        a[c] = d
        // Masking with size - 1 wraps the index back to 0, which works only when the size is a
        // power of two.
        val next = (c + 1) and (a.size - 1)
        queue.c = next
        val head = queue.b
        // The write index has met the read index, so the queue is full. Example: size 4 with b at
        // 2 gives old[2..3] to new[0..1] and old[0..1] to new[2..3], then b = 0 and c = 4 in an
        // 8-slot array.
        if (next == head) {
            val length = a.size
            val grown = arrayOfNulls<Any?>(length shl 1)
            a.copyInto(grown, 0, head)
            val current = queue.a
            val currentHead = queue.b
            current.copyInto(grown, current.size - currentHead, 0, currentHead)
            queue.a = grown
            queue.b = 0
            queue.c = length
        }
    }

    // Takes the next queued task, if any, and runs it.
    fun e0(): Boolean {
        val queue = this.i
        if (queue != null) {
            val head = queue.b
            val c = queue.c
            var o: Any? = null
            if (head != c) {
                val a = queue.a
                o = a[head]
                // Clearing the slot drops the queue's reference to the task it hands out.
                a[head] = null
                queue.b = (head + 1) and (a.size - 1)
            }
            val d = o as d0<*>?
            if (d != null) {
                d.run()
                return true
            }
        }
        return false
    }

    fun Z(z: Boolean) {
        g -= a0(z)
        // A count still above zero means uses remain, so there is no shutdown.
        if (g > 0L) {
            return
        }
        if (h) {
            shutdown()
        }
    }

    // Unconfined uses are counted in the upper 32 bits.
    fun a0(z: Boolean): Long {
        return if (z) 4294967296L else 1L
    }

    fun c0(z: Boolean) {
        val g = this.g
        this.g = a0(z) + g
        if (!z) {
            h = true
        }
    }

    fun d0(): Boolean {
        // True while at least one z=true use is counted.
        return g >= a0(true)
    }

    open fun shutdown() {}
}
