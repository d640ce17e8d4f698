/*
 * Implements the head-roll liveness action. makeList builds it with isLeft true for
 * FVLivingRollToLeft and false for FVLivingRollToRight, and it keeps a direction and its living
 * type. Its hooks and type lookup are native.
 */
package com.torrenex.sdk.pose;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.torrenex.sdk.FVSdk;
import com.hotvision.FaceEyesFeature;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;

public class RollPose extends BasePose {

	private int direction;
	private FVSdk.FVLivingType type;

	static {
		fixHelper.fixfunc(new int[]{3901, 3902, 3903, 3904, 3905});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Protected, so instances come from makeList in this package or from subclasses rather than
	 * from callers outside it.
	 */
	protected RollPose(FVSdk.FVSafeMode safeMode, boolean isLeft) {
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
