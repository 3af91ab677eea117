/*
 * Click listener that forwards every click to the held Tone_Fragment's onClickPostStatusUpdate,
 * whichever view was clicked.
 */
package com.example.playereffects;

import android.view.View;

class StatusUpdateClickListener implements View.OnClickListener {

	final Tone_Fragment toneFragment;

	StatusUpdateClickListener(Tone_Fragment fragment) {

		toneFragment = fragment;

	}

	@Override
	public void onClick(View view) {
		toneFragment.onClickPostStatusUpdate();
	}

}
