/*
 * Set-difference helper that compares elements by equals and hashCode. It indexes the larger
 * collection in a HashMap, then returns, in iteration order, the smaller collection's elements
 * missing from it. Elements found only in the larger collection are never reported.
 */
package com.garrofen.mocha.util;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public final class CollectionUtils {

	/**
	 * 返回两个集合中较小的集合里不包含在较大集合中的元素.
	 */
	public static Collection difference(Collection left, Collection right) {
		LinkedList differences = new LinkedList();

		Collection smallSet = left;
		Collection largeSet = right;
		// Equal sizes make right the small side. Example: left [1,2,3] and right [2,4] give small
		// [2,4] and result [4]; left [1,2] and right [2,3] give [3].
		if (left.size() >= right.size()) {
			smallSet = right;
			largeSet = left;
		}

		Map map = new HashMap(largeSet.size());
		Iterator iterator = largeSet.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
			map.put(object, 1);
		}

        Object testObject = null;
		iterator = smallSet.iterator();
		while (iterator.hasNext()) {
			Object object = iterator.next();
            testObject = map.get(object);
			// Every stored value is 1, so null means absent; a duplicate missing element in the
			// small side is added once per occurrence.
			if (testObject == null) {
				differences.add(object);
			}
		}
		return differences;

	}
}
