package app.util

@JvmField
val EMPTY: Array<Any?> = emptyArray()

/**
 * Returns an array containing the elements of this collection.
 */
public fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    // If the collection is empty, return the already allocated EMPTY array instead of allocating a new one.
    if (size == 0) return EMPTY
    val iterator = iterator()
    // size can report elements the iterator no longer yields if the collection shrank
    // concurrently.
    if (!iterator.hasNext()) return EMPTY
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // The collection grew meanwhile: enlarge by half, capped at the largest array size
            var newSize = (i * 3 + 1).ushr(1)
            // At the 2147483645 cap there is no room left to grow.
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize = newSize)
        } else if (!iterator.hasNext()) {
            // The collection shrank, so the array is trimmed to the elements actually read.
            return result.copyOf(newSize = i)
        }
    }
}

/**
 * Returns an array containing the elements of this collection using the provided [array] as container if it's large enough.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Collection<*>.toArrayInto(array: Array<T>): Array<T> {
    val size = this.size
    if (size == 0) {
        // As with Java's toArray(T[]), a null after the last element marks the end when array is
        // reused.
        if (array.isNotEmpty())
            (array as Array<Any?>)[0] = null
        return array
    }
    val iterator = iterator()
    // Check for concurrently modified collection
    if (!iterator.hasNext()) {
        if (array.isNotEmpty())
            (array as Array<Any?>)[0] = null
        return array
    }
    // Reuse the given array if it is big enough, else allocate one of the same component type
    var result: Array<Any?> = if (size <= array.size)
        array as Array<Any?>
    else
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result as Array<T>
            // The collection grew meanwhile: enlarge by half, capped at the largest array size
            var newSize = (i * 3 + 1).ushr(1)
            if (newSize <= i) {
                if (i >= 2147483645) throw OutOfMemoryError()
                newSize = 2147483645
            }
            result = result.copyOf(newSize = newSize)
        } else if (!iterator.hasNext()) {
            break
        }
    }
    // The break path leaves i below result.size, so this index is in bounds.
    if (result === array) {
        (array as Array<Any?>)[i] = null // null-terminate
        return array
    }
    return result.copyOf(newSize = i) as Array<T>
}
