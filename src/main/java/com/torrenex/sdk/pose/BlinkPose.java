/*
 * Implements the blink liveness action that makeList creates for FVLivingBlink. It holds an
 * integer cache sized by CACHE_LENGTH and a previous value that getPreData exposes. The public
 * UNKNOWN, BLINKED and NORMAL codes are available to callers. Its reset, pre-execute, execute and
 * type methods are native.
 */
package com.torrenex.sdk.pose;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.torrenex.sdk.FVSdk;
import com.hotvision.FaceEyesFeature;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;

import java.util.Vector;

public class BlinkPose extends BasePose {

	private static final int CACHE_LENGTH = 20;
	/**
	 * Last valid index of the 20-slot cache: 20 - 1 = 19.
	 */
	private static final int CACHE_LAST = CACHE_LENGTH - 1;

	public static final int UNKNOWN = -1;
	public static final int BLINKED = 0;
	public static final int NORMAL = 1;

	private Vector<Integer> cacheData;
	private int predata;

	static {
		fixHelper.fixfunc(new int[]{4655, 4656, 4657, 4658, 4659, 4660});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	protected BlinkPose(FVSdk.FVSafeMode safeMode) {
		super(safeMode);
		
	}

	@Override
	protected native void onReset();

	@Override
	public native void onPreExecute(FaceGrabber grabber, ImageBuffer frame,FaceEyesFeature eyesFeature);

	@Override
	public native boolean onExecute(FaceGrabber grabber, ImageBuffer frame,FaceEyesFeature eyesFeature, int fps);

	public native int getPreData();

	@Override
	public native FVSdk.FVLivingType getType();
}
