package com.galdarix.hairy.ui.test;

import android.os.SystemClock;

import java.util.Random;

public class ColorRandomizer {

	
	private final int[] mColors;
    private final Random mRandom;
    private final int mMax;

    /**
     * colors needs at least one entry: an empty array makes mMax -1, and next() then throws.
     */
    public ColorRandomizer(int[] colors) {
        mRandom = new Random(SystemClock.elapsedRealtime());
        mColors = colors;
        mMax = mColors.length -1;
    }

    public int next() {
        // mMax is the last valid index, so the bound must include it
        return mColors[mRandom.nextInt(mMax + 1)];
    }
}
