/*
 * Keeps key-value pairs in insertion order inside one flat array. Lookups scan linearly with
 * Objects.equals, put appends and grows by doubling, and removeAt shifts later pairs down so that
 * positions stay packed.
 */
package app.collection;

import java.util.Arrays;
import java.util.Objects;

/**
 * Map storage in one array: entry i keeps its key at 2i and its value at 2i+1. Lookups scan the
 * entries in order.
 */
public class ArrayMapBase {
    /**
     * Length is twice the entry capacity, and only the first 2*count slots hold data. Slots after
     * those are null.
     */
    public Object[] array;
    public int count;

    public ArrayMapBase() {
        this(0);
    }

    public ArrayMapBase(int capacity) {
        array = new Object[capacity << 1];
    }

    public ArrayMapBase(ArrayMapBase map) {
        // The copy is sized exactly to the source's entry count, for example 3 entries giving 6
        // slots.
        this(map == null ? 0 : map.count);
        if (map != null) {
            System.arraycopy(map.array, 0, array, 0, map.count << 1);
            count = map.count;
        }
    }

    public void ensureCapacity(int capacity) {
        // The capacity is counted in entries and the length in slots. For example, asking for 5
        // entries needs 10 slots.
        if (array.length < capacity << 1) {
            array = Arrays.copyOf(array, capacity << 1);
        }
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < count; i++) {
            // Objects.equals lets a null key be stored and found.
            if (Objects.equals(array[i << 1], key)) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < count; i++) {
            if (Objects.equals(array[(i << 1) + 1], value)) {
                return i;
            }
        }
        return -1;
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            // An existing key keeps its position and returns its previous value.
            return setValueAt(index, value);
        }
        // From 0 entries this asks for 1. From 3 it asks for 6, so 6 slots grow to 12 and a full
        // array doubles.
        ensureCapacity(Math.max(count + 1, count * 2));
        array[count << 1] = key;
        array[(count << 1) + 1] = value;
        count++;
        return null;
    }

    public Object setValueAt(int index, Object value) {
        Object old = array[(index << 1) + 1];
        array[(index << 1) + 1] = value;
        return old;
    }

    public Object removeAt(int index) {
        Object old = array[(index << 1) + 1];
        // With count 3 and index 0, slots 2–5 move to 0–3, keeping insertion order.
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (count - index - 1) << 1);
        count--;
        // Nulls the vacated last pair so that no stale references stay in the array.
        array[count << 1] = null;
        array[(count << 1) + 1] = null;
        return old;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        // Null means either a missing key or a stored null. containsKey tells the two apart.
        return index >= 0 ? array[(index << 1) + 1] : null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public int size() {
        return count;
    }

    public boolean isEmpty() {
        return count == 0;
    }

    public void clear() {
        Arrays.fill(array, null);
        count = 0;
    }
}
