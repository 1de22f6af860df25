package com.zaltenex.newclass.utils;

import androidx.collection.LongSparseArray;

/**
 * A set of longs kept as the keys of a LongSparseArray. The stored value is only a placeholder;
 * only the keys matter.
 */
public class LongSet implements Cloneable {

	private LongSparseArray<LongSet> map;

	public LongSet() {
		this(new LongSparseArray<LongSet>());
	}

	private LongSet(LongSparseArray<LongSet> map) {
		this.map = map;
	}

	private LongSet(int capacity) {
		this(new LongSparseArray<LongSet>(capacity));
	}

	/**
	 * Duplicates collapse: {3, 3, 1} gives a set of size 2.
	 */
	private LongSet(long[] initialElements) {
		this(new LongSparseArray<LongSet>(initialElements.length));
		for(int i = 0; i < initialElements.length; i++) {
			this.add(initialElements[i]);
		}
	}

	public static LongSet fromArray(long[] elements) {
		return new LongSet(elements);
	}

	/**
	 * Create a new set with an initial capacity
	 */
	public static LongSet withCapacity(int capacity) {
		return new LongSet(capacity);
	}

	/**
	 * Add an element to the set, doing nothing if it is already present
	 */
	public void add(long element) {
		// Putting an existing key again overwrites it, so the size does not grow.
		map.put(element, this);
	}

	/**
	 * Remove an element from the set, doing nothing if it is not present
	 */
	public void remove(long element) {
		map.remove(element);
	}

	/**
	 * Check if the set contains a given element
	 * @return true if the set contains element, false otherwise
	 */
	public boolean contains(long element) {
		return this.map.indexOfKey(element) >= 0;
	}

	/**
	 * The number of items contains in the set
	 * @return the number of elements in the set
	 */
	public int size() {
		return map.size();
	}

	/**
	 * Check if the set is empty
	 * @return true if the set is empty, false otherwise
	 */
	public boolean isEmpty() {
		return this.map.size() == 0;
	}

	/**
	 * Remove all items from the set
	 */
	public void clear() {
		map.clear();
	}

	/**
	 * Convert this object to a single dimensional long array
	 * @return this object as an array
	 */
	public long[] toArray() {
		// LongSparseArray keeps its keys sorted, so the array is in ascending order: {3, 1} gives
		// {1, 3}.
		long[] array = new long[map.size()];
		for(int i = 0; i < array.length; i++) {
			array[i] = map.keyAt(i);
		}
		return array;
	}
}
