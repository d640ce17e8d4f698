/*
 * Implements the smile liveness action that makeList creates for FVLivingSmile. It has an integer
 * cache and two size constants, both set to 20. Its reset, pre-execute, execute and type lookup
 * are native.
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

public class SmilePose extends BasePose {
	private static final int SMILE_DIV = 20;
	private static final int CACHE_LENGTH = 20;

	private Vector<Integer> cacheData;

	static {
		fixHelper.fixfunc(new int[]{2633, 2634, 2635, 2636, 2637});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Protected like the other actions, so outside the package these objects are obtained through
	 * BasePose.makeList.
	 */
	protected SmilePose(FVSdk.FVSafeMode safeMode) {
		super(safeMode);
		
	}

	@Override
	protected native void onReset();
	@Override
	protected native void onPreExecute(FaceGrabber grabber, ImageBuffer frame,FaceEyesFeature eyesFeature);


	@Override
	protected native boolean onExecute(FaceGrabber grabber, ImageBuffer frame,FaceEyesFeature eyesFeature, int fps);

	@Override
	public native FVSdk.FVLivingType getType();
}
