/*
 * Keeps a set of int values as the keys of a SparseArrayCompat. The stored values are only a
 * marker and are never read back, so membership, size, removal and export all work on the keys
 * alone. Adding a value twice overwrites the same key and leaves the size unchanged. toArray
 * returns the values in the sparse array's ascending key order, for example adds of 5, 2, 5 give
 * [2, 5].
 */
package com.zaltenex.newclass.utils;

import androidx.collection.SparseArrayCompat;

public class IntSet implements Cloneable {

    private SparseArrayCompat<IntSet> map;

    public IntSet() {
        this(new SparseArrayCompat<IntSet>());
    }

    public static IntSet fromArray(int[] values) {
        return new IntSet(values);
    }

    public static IntSet withCapacity(int capacity) {
        return new IntSet(capacity);
    }

    public boolean contains(int value) {
        return map.indexOfKey(value) >= 0;
    }

    public void remove(int value) {
        map.remove(value);
    }

    public void clear() {
        map.clear();
    }

    private IntSet(int[] values) {
        this(new SparseArrayCompat<IntSet>(values.length));
        for (int i = 0; i < values.length; i++) {
            add(values[i]);
        }
    }

    public void add(int value) {
        // Stores this instance as the value only so that each key has a non-null entry; membership
        // is decided by the key.
        map.put(value, this);
    }

    public boolean isEmpty() {
        return map.size() == 0;
    }

    public int size() {
        return map.size();
    }

    @Override
    public IntSet clone() {
        IntSet clone = null;
        try {
            // super.clone() copies only the field reference, so the map is cloned as well; without
            // that, both sets would share and change one array.
            clone = (IntSet) super.clone();
            clone.map = map.clone();
        } catch (CloneNotSupportedException e) {
            // no-op
        }
        return clone;
    }

    public int[] toArray() {
        int size = map.size();
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = map.keyAt(i);
        }
        return result;
    }

    private IntSet(int capacity) {
        this(new SparseArrayCompat<IntSet>(capacity));
    }

    private IntSet(SparseArrayCompat<IntSet> map) {
        this.map = map;
    }
}
