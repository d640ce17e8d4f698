/*
 * Implements the face-turn liveness action for one side. makeList passes isLeft true for
 * FVLivingFaceToLeft and false for FVLivingFaceToRight. The object also keeps a direction, its
 * living type, and left and right yaw counters. Its hooks and type lookup are native.
 */
package com.torrenex.sdk.pose;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.torrenex.sdk.FVSdk;
import com.hotvision.FaceEyesFeature;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;

public class YawPose extends BasePose {

	private int direction;
	private FVSdk.FVLivingType type;
	private int yawLeftCount;
	private int yawRightCount;

	static {
		fixHelper.fixfunc(new int[]{3274, 3275, 3276, 3277, 3278});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	protected YawPose(FVSdk.FVSafeMode safeMode, boolean isLeft) {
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
