/*
 * Builds live entry, key and value views over a map that is addressed by index. A subclass
 * supplies the abstract hooks: counting, reading, finding, writing and removing entries by
 * position. Each view answers size and clear through those hooks, and every iterator walks
 * positions from 0 to entryCount.
 */
package app.collection;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * The entry, key and value views of an index-based map; each view reads and writes through the
 * map's own entries.
 */
public abstract class MapViewHelper {
    public abstract void clearEntries();

    /**
     * Offset 0 reads the key of an entry and offset 1 reads its value, as the views call it.
     */
    public abstract Object entryAt(int index, int offset);

    public abstract Map backingMap();

    public abstract int entryCount();

    public abstract int keyIndex(Object key);

    public abstract int valueIndex(Object value);

    public abstract void putEntry(Object key, Object value);

    public abstract void removeEntryAt(int index);

    public abstract Object setEntryValue(int index, Object value);

    /** Removes every given key from the map; true when at least one was present. */
    public static boolean removeKeys(Map map, Collection keys) {
        // Comparing sizes means that duplicate or absent keys in the collection do not affect the
        // result.
        int size = map.size();
        for (Object key : keys) {
            map.remove(key);
        }
        return size != map.size();
    }

    /** Iterates over the entries, giving for each what read(index) makes of it. */
    private abstract class EntryIterator implements Iterator {
        /**
         * The position of the next entry to read.
         */
        private int index;
        private boolean canRemove;

        abstract Object read(int index);

        @Override
        public boolean hasNext() {
            return index < entryCount();
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            canRemove = true;
            // Reads the current position, then advances past it.
            return read(index++);
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Stepping back makes the next read start at the removed position. That position holds
            // the following entry when removeEntryAt closes the gap.
            removeEntryAt(--index);
            // Allows only one removal for each call to next.
            canRemove = false;
        }
    }

    public Set getEntrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new EntryIterator() {
                    @Override
                    Object read(int index) {
                        // The entry holds the key and value as they were when it was read.
                        return new AbstractMap.SimpleEntry(entryAt(index, 0), entryAt(index, 1)) {
                            @Override
                            public Object setValue(Object value) {
                                super.setValue(value);
                                // Updates both the entry's own copy and the map at the position it
                                // was read from. Returns what setEntryValue reports.
                                return setEntryValue(index, value);
                            }
                        };
                    }
                };
            }

            @Override
            public int size() {
                return entryCount();
            }

            @Override
            public void clear() {
                // contains and remove on this set fall back to AbstractSet. Those iterate and
                // compare key and value through SimpleEntry's equals.
                clearEntries();
            }
        };
    }

    public Set getKeySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new EntryIterator() {
                    @Override
                    Object read(int index) {
                        return entryAt(index, 0);
                    }
                };
            }

            @Override
            public int size() {
                return entryCount();
            }

            @Override
            public boolean contains(Object key) {
                // Uses the index lookup rather than iterating through the keys.
                return keyIndex(key) >= 0;
            }

            @Override
            public boolean remove(Object key) {
                int index = keyIndex(key);
                if (index < 0) {
                    return false;
                }
                // Removes the whole entry, value included.
                removeEntryAt(index);
                return true;
            }

            @Override
            public void clear() {
                clearEntries();
            }
        };
    }

    public Collection getValues() {
        return new AbstractCollection() {
            @Override
            public Iterator iterator() {
                return new EntryIterator() {
                    @Override
                    Object read(int index) {
                        return entryAt(index, 1);
                    }
                };
            }

            @Override
            public int size() {
                return entryCount();
            }

            @Override
            public boolean contains(Object value) {
                // Without a remove override, remove on this collection iterates and deletes only
                // the first entry whose value matches.
                return valueIndex(value) >= 0;
            }

            @Override
            public void clear() {
                clearEntries();
            }
        };
    }
}
