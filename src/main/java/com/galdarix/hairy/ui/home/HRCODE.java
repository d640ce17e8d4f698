package com.galdarix.hairy.ui.home;

/**
 * Request codes and argument keys of the "mine" tab.
 */
public class HRCODE {

    /** The investment screen opened from the "mine" tab. */
    public static final int REQUEST_CODE_MINE_OPENACCOUNT = 10021;
    /** The accelerator screen; RESULT_OK when the accelerator changed. */
    public static final int REQUEST_CODE_MINE_ACCELERATOR = 10023;
    /** The finance gold screen. */
    public static final int REQUEST_CODE_MINE_QHB = 10025;
    /** The share page. */
    public static final int REQUEST_CODE_MINE_SHARE = 10026;

    /** Argument of the accelerator screen: the user's accelerator state. */
    public static final String BUNDLE_FRIEND_ACCELERATOR = "friend_accelerator";
}
