/*
 * Fixed-capacity pool that hands back the most recently released object first, keeping pooled
 * objects in an array used as a stack.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class ObjectPool(maxSize: Int) : Pool<Any> {
    private val items: Array<Any?>
    private var size = 0

    init {
        if (maxSize<=0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    /**
     * An instance already pooled, compared by identity, throws IllegalStateException; once all
     * maxSize slots are full, this returns false and keeps nothing.
     */
    override fun release(instance: Any): Boolean =
        if (!contains(instance)) {
            if (size < items.size) {
                items[size++] = instance
                true
            } else {
                false
            }
        } else {
            throw IllegalStateException("Already in the pool!")
        }

    override fun acquire(): Any? =
        if (size > 0) items[--size].also {
            items[size] = null
        } else {
            null
        }

    private fun contains(element: Any?): Boolean {
        for (i in 0 until size) if (items[i] === element) return true
        return false
    }
}
