/*
 * Implements the head-shake liveness action that makeList creates for FVLivingShake. It keeps an
 * integer cache and separate left and right yaw counters alongside the state inherited from
 * BasePose. Its reset, pre-execute, execute and type methods are native.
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

public class ShakePose extends BasePose {

	private Vector<Integer> cacheData;
	private int yawLeftCount;
	private int yawRightCount;

	static {
		fixHelper.fixfunc(new int[]{2248, 2249, 2250, 2251, 2252});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	/**
	 * Takes no direction flag, unlike YawPose and RollPose, because one object covers the single
	 * shake type.
	 */
	protected ShakePose(FVSdk.FVSafeMode safeMode) {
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
