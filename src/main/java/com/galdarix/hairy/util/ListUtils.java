package com.galdarix.hairy.util;

import java.util.Collection;

/**
 * Null-safe list helpers.
 */
public class ListUtils {

	/** The number of elements, 0 for null. */
	public static int size(Collection<?> list) {
		return list == null ? 0 : list.size();
	}
}
