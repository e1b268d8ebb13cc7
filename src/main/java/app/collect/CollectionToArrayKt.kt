/*
 * Copies a collection's elements into an array even when the collection's size changes between the
 * size() call and the end of iteration. Both functions size the array from size(), then fill it
 * from the iterator. When more elements arrive they grow the array by about half, and when fewer
 * arrive they trim it. collectionToArray returns the shared EMPTY_ARRAY for empty input, while
 * collectionToTypedArray fills or replaces the caller's array and writes a null after the last
 * element when it reuses that array.
 */
package app.collect

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOf()

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result: Array<Any?> = arrayOfNulls<Any>(size)
            var i = 0
            // The loop ends only by returning or throwing: each pass stores one element at i, then
            // checks whether the array is full or the iterator is exhausted.
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // the collection grew while iterating: enlarge by about half, capped near Int.MAX_VALUE
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // the collection shrank while iterating: trim to what was read
                    return result.copyOf(next)
                }
                i = next
            }
        }
    }
    return EMPTY_ARRAY
}

/**
 * Unlike collectionToArray, a null array throws at the !!. An empty collection sets slot 0 of a
 * non-empty target to null and returns the target itself.
 */
fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    val target = array!!
    val size = collection.size
    if (size == 0) {
        if (target.size > 0) {
            target[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // reuse the given array when it is large enough, else allocate one of the same component type
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= target.size) {
                target
            } else {
                // The new array keeps the target's runtime component type, so an element of
                // another type makes the store throw ArrayStoreException.
                java.lang.reflect.Array.newInstance(target.javaClass.componentType, size) as Array<Any?>
            }
            var i = 0
            while (true) {
                val next = i + 1
                result[i] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    var newSize = (next * 3 + 1) ushr 1
                    if (newSize <= next) {
                        newSize = 2147483645
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    if (result === target) {
                        // mark the end of the copied elements in the caller's array
                        target[next] = null
                        return target
                    }
                    return result.copyOf(next)
                }
                i = next
            }
        }
        // Reached when size was non-zero but the iterator was already empty, and handled like an
        // empty collection.
        if (target.size > 0) {
            target[0] = null
        }
    }
    return target
}
