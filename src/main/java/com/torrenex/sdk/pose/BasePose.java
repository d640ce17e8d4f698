/*
 * Forms the common base of the face liveness actions. Each action supplies reset, pre-execute and
 * execute hooks plus its living type. The public final native entry points of the same names are
 * shared, as are the state, timing, countdown and FPS queries. The makeList factories turn a list
 * of FVLivingType values into one action object per entry, in the same order. They can overwrite
 * each action's timeout and delay from a template action, from two scalar values, or from
 * per-position lists.
 */
package com.torrenex.sdk.pose;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.torrenex.sdk.FVSdk;
import com.hotvision.FaceEyesFeature;
import com.hotvision.FaceGrabber;
import com.hotvision.utility.ImageBuffer;

import java.util.List;
import java.util.Vector;

public abstract class BasePose {
	protected static final String TAG = "FacePose";
	protected static final int MIN_FPS_POSE = 3; //动作完成所必要的最小帧数。
	
	static final private int STATE_READY = 0;
	static final private int STATE_DOING = 1;
	static final private int STATE_DELAY = 2;
	static final private int STATE_END = 3;

	private static final long DEFAULT_TIMEOUT = 5000; // 默认超时时长。
	private static final long DEFAULT_DELAY = 1000; // 默认间隔时长。

	protected boolean isPretreat;
	protected int state;
	protected boolean gammaRunning;
	protected long scheduleTime;
	protected long timeout;
	protected long delay;
	protected long timeoutTime;
	protected long countdown;
	protected FVSdk.FVSafeMode safeMode;

	protected Vector<Integer> fpsData;

	static {
		fixHelper.fixfunc(new int[]{3708, 3709, 3710, 3711, 3712, 3713, 3714, 3715, 3716, 3717, 3718, 3719, 3720, 3721,
				3722, 3723, 3724});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	protected BasePose(FVSdk.FVSafeMode mode) {
		
	}

	/**
	 * Each abstract hook is paired with a final native entry point. Because final stops a subclass
	 * from overriding the entry point, actions change behaviour only through these hooks.
	 */
	protected abstract void onReset();

	public final native void reset();

	protected abstract void onPreExecute(FaceGrabber grabber, ImageBuffer frame, FaceEyesFeature eyesFeature);
	
	public final native void preExecute(FaceGrabber grabber, ImageBuffer frame,FaceEyesFeature eyesFeature);

	protected abstract boolean onExecute(FaceGrabber grabber, ImageBuffer frame, FaceEyesFeature eyesFeature, int fps);

	public final native boolean execute(FaceGrabber grabber, ImageBuffer frame, FaceEyesFeature eyesFeature,int fps);

	protected native void callFPS(int curFPS,boolean loseKey);

	public native boolean isEnd();

	public native boolean isTimeout();

	public native boolean isReady();

	public native boolean isStart();

	public native boolean isDelay();

	public native long getCountDown();

	public abstract FVSdk.FVLivingType getType();

	public native int getState();

	public native void delay();

	public native void start();

	public native void end();

	public native void setGammaRunning(boolean running);
	
	/**
	 * 设置动作的超时和间隔时长。
	 * 
	 * @param timeout
	 *            超时时长。
	 * @param delay
	 *            动作间隔时长。
	 */
	public native void setTime(long timeout, long delay);

	
	
	/**
	 * Builds one action per type. When pose is not null, it then copies that template's timeout
	 * and delay onto every action; with a null template the constructors' values stay.
	 */
	public static BasePose[] makeList(List<FVSdk.FVLivingType> typeList, FVSdk.FVSafeMode mode,BasePose pose) {
		// Two nulls cannot bind to the long parameters, so this call resolves to the list-based
		// overload, which then leaves timeout and delay untouched.
		BasePose[] poseList = makeList(typeList, mode, null, null);
		if (pose != null) {
			for (BasePose p : poseList) {
				p.timeout = pose.timeout;
				p.delay = pose.delay;
			}
		}
		return poseList;
	}
	
	public static BasePose[] makeList(List<FVSdk.FVLivingType> typeList, FVSdk.FVSafeMode mode, long timeout, long delay) {
		BasePose[] poseList = makeList(typeList, mode, null, null);
		
		// The actions are left alone only when both arguments are -1 or lower. Otherwise both
		// values are written, so (3000, -1) gives every action timeout 3000 and delay -1.
		if (timeout > -1 || delay > -1) {
			for (BasePose pose : poseList) {
				pose.timeout = timeout;
				pose.delay = delay;
			}
		}
		return poseList;
	}

	/**
	 * Creates an array the size of typeList and fills position i from type i. Blink, Shake and
	 * Smile map to their own classes, while the left and right variants of face turning and
	 * rolling share YawPose and RollPose with isLeft true or false. Example: [FVLivingBlink,
	 * FVLivingFaceToRight] gives a BlinkPose, then YawPose(mode, false).
	 */
	public static BasePose[] makeList(List<FVSdk.FVLivingType> typeList, FVSdk.FVSafeMode mode, List<Long> timeoutList, List<Long> delayList) {
		BasePose[] poseList = new BasePose[typeList.size()];
		for (int i = 0; i < poseList.length; i++) {
			FVSdk.FVLivingType type = typeList.get(i);
			if (type == FVSdk.FVLivingType.FVLivingBlink) {
				poseList[i] = new BlinkPose(mode);
			} else if (type == FVSdk.FVLivingType.FVLivingFaceToLeft) {
				poseList[i] = new YawPose(mode,true);
			} else if (type == FVSdk.FVLivingType.FVLivingFaceToRight) {
				poseList[i] = new YawPose(mode,false);
			} else if (type == FVSdk.FVLivingType.FVLivingRollToLeft) {
				poseList[i] = new RollPose(mode,true);
			} else if (type == FVSdk.FVLivingType.FVLivingRollToRight) {
				poseList[i] = new RollPose(mode,false);
			} else if (type == FVSdk.FVLivingType.FVLivingShake) {
				poseList[i] = new ShakePose(mode);
			} else if (type == FVSdk.FVLivingType.FVLivingSmile) {
				poseList[i] = new SmilePose(mode);
			}
			// Each non-null list is read at the same index as typeList, so it must be at least
			// that long and hold no null element, or get or unboxing throws.
			if (timeoutList != null) {
				poseList[i].timeout = timeoutList.get(i);
			}
			if (delayList != null) {
				poseList[i].delay = delayList.get(i);
			}
		}
		return poseList;
	} 
}
