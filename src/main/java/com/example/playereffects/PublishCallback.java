/*
 * Reports the outcome of a publish request back to Tone_Fragment. On cancel, a dialog saying
 * permission was not granted is shown only if an action was pending, and the fragment's UI is
 * refreshed either way.
 */
package com.example.playereffects;

import android.app.AlertDialog;

import com.musicplayer3d.player3d.music3d.R;

class PublishCallback {

	final Tone_Fragment toneFragment;

	PublishCallback(Tone_Fragment fragment) {

		toneFragment = fragment;

	}

	public void onCancel() {
		if (toneFragment.pendingAction != Tone_Fragment.PendingAction.NONE) {
			showAlert();
			// The reset comes after the alert, so a later cancel with nothing pending shows no
			// dialog.
			toneFragment.pendingAction = Tone_Fragment.PendingAction.NONE;
		}
		toneFragment.updateUI();
	}

	private void showAlert() {

		new AlertDialog.Builder(toneFragment.getContext())

		.setTitle(toneFragment.getContext().getResources()
				.getString(R.string.cancelled))
				.setMessage(
						toneFragment.getContext().getResources()
								.getString(R.string.permission_not_granted))
				.setPositiveButton(
						toneFragment.getContext().getResources()
								.getString(R.string.ok), null).show();
	}

	public void onSuccess(Object result) {

	}

}
