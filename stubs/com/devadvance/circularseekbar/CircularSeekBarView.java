package com.devadvance.circularseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the outside circular seek bar library: the knob image drawn under a
 * CircularSeekBar, turned by its caller through setRotation.
 */
public class CircularSeekBarView extends View {

	private int max;

	public CircularSeekBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMax(int max) {
		this.max = max;
	}
}
