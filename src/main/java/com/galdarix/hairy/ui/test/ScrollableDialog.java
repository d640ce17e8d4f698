/*
 * Shows a seek bar that starts at the current friction and reports the chosen friction to the
 * hosting activity. The friction arrives in the arguments, is clamped to 0..1 and mapped onto
 * STEPS positions. On OK the bar's position is divided by STEPS again and handed to the activity.
 */
package com.galdarix.hairy.ui.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.SeekBar;

/**
 * Lets the user change the friction of the screen's ScrollableLayout (0 to 1); the new value goes
 * to the activity through ConfigurationFragmentCallbacks.onFrictionChanged.
 */
public class ScrollableDialog extends DialogFragment {

	private static final String ARG_FRICTION = "arg.Friction";
	/**
	 * Resolution of the bar: the friction is shown and returned in steps of 1/100.
	 */
	private static final int STEPS = 100;

	public static ScrollableDialog newInstance(float friction) {
		ScrollableDialog dialog = new ScrollableDialog();
		Bundle args = new Bundle();
		args.putFloat(ARG_FRICTION, friction);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final SeekBar seekBar = new SeekBar(getActivity());
		seekBar.setMax(STEPS);
		// No arguments starts the bar at 0.
		float friction = getArguments() == null ? 0f : getArguments().getFloat(ARG_FRICTION);
		// The value is clamped to 0..1 and rounded onto the bar, e.g. 0.256 becomes 26 and 1.4
		// becomes 100.
		seekBar.setProgress(Math.round(Math.max(0f, Math.min(1f, friction)) * STEPS));
		return new AlertDialog.Builder(getActivity())
				.setTitle("Friction")
				.setView(seekBar)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Activity activity = getActivity();
						// Only an activity that implements the callback hears of the change;
						// otherwise OK just closes the dialog. A bar at 26 reports 0.26.
						if (activity instanceof ConfigurationFragmentCallbacks) {
							((ConfigurationFragmentCallbacks) activity)
									.onFrictionChanged(seekBar.getProgress() / (float) STEPS);
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}
}
