/*
 * Keeps track of the action mode that is open, such as a text-selection toolbar, and finishes it
 * whenever the activity pauses.
 */
package com.lorvevan.fortesvle.activities;

import android.view.ActionMode;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Set when a mode starts and cleared when it finishes, so endActionMode only ever finishes a
	 * live mode.
	 */
	private ActionMode mActionMode;

	@Override
	public void onActionModeStarted(ActionMode mode) {
		super.onActionModeStarted(mode);
		mActionMode = mode;
	}

	@Override
	protected void onPause() {
		super.onPause();
		endActionMode();
	}

	private void endActionMode() {
		if (mActionMode != null) {
			mActionMode.finish();
		}
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		super.onActionModeFinished(mode);
		mActionMode = null;
	}
}
