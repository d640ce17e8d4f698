package com.galdarix.hairy.support;

/**
 * Time helpers of the ID-scan flow.
 */
class HairUtils {

	/**
	 * Whole seconds from start to end (both in ms), e.g. 1000 and 66400 give 65.
	 */
	static long getDifferenceTimeSecond(long start, long end) {
		return (end - start) / 1000;
	}
}
