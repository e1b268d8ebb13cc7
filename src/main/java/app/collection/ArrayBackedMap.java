/*
 * Adapts an array-backed store of interleaved keys and values to the Map interface. The key, entry
 * and value views all come from one MapViewHelper, built lazily, whose callbacks read slots and
 * send edits back to this map, so a change made through a view changes the map itself. Bulk
 * insertion grows the backing storage once before it copies entries.
 */
package app.collection;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayBackedMap extends ArrayMapBase implements Map {
    public MapViewHelper collections;

    public ArrayBackedMap(int capacity) {
        super(capacity);
    }

    public ArrayBackedMap() {
    }

    public ArrayBackedMap(ArrayMapBase array) {
        super(array);
    }

    public final MapViewHelper getCollections() {
        // The helper is built on the first call and cached in collections, so every later call and
        // every view share the same callback object.
        if (this.collections == null) {
            this.collections = new MapViewHelper() {
                @Override
                public void clearEntries() {
                    ArrayBackedMap.this.clear();
                }

                // Keys and values are interleaved in the backing array.
                @Override
                public Object entryAt(int index, int offset) {
                    // Entry i takes two adjacent slots, so offset 0 gives its key and offset 1 its
                    // value; index 3 with offset 1 reads slot 7.
                    return ArrayBackedMap.this.array[(index << 1) + offset];
                }

                @Override
                public Map backingMap() {
                    return ArrayBackedMap.this;
                }

                @Override
                public int entryCount() {
                    // count is the number of entries, not of array slots; the entries fill twice
                    // that many slots.
                    return ArrayBackedMap.this.count;
                }

                @Override
                public int keyIndex(Object key) {
                    return ArrayBackedMap.this.indexOfKey(key);
                }

                @Override
                public int valueIndex(Object value) {
                    return ArrayBackedMap.this.indexOfValue(value);
                }

                @Override
                public void putEntry(Object key, Object value) {
                    ArrayBackedMap.this.put(key, value);
                }

                @Override
                public void removeEntryAt(int index) {
                    ArrayBackedMap.this.removeAt(index);
                }

                @Override
                public Object setEntryValue(int index, Object value) {
                    return ArrayBackedMap.this.setValueAt(index, value);
                }
            };
        }
        return this.collections;
    }

    @Override
    public Set entrySet() {
        return getCollections().getEntrySet();
    }

    @Override
    public Set keySet() {
        return getCollections().getKeySet();
    }

    public boolean removeAllKeys(Collection keys) {
        return MapViewHelper.removeKeys(this, keys);
    }

    @Override
    public void putAll(Map map) {
        // Room for every incoming entry is reserved before the loop so the puts do not grow the
        // array repeatedly; keys already present make this an overestimate, which only leaves
        // spare slots.
        ensureCapacity(this.count + map.size());
        for (Entry entry : (Set<Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public Collection values() {
        return getCollections().getValues();
    }
}
