/*
 * Progress is clamped into 0..max and sent to the one optional listener; public setProgress
 * reports fromUser as false, while touches report true and also fire start and stop tracking
 * events.
 */
package com.devadvance.circularseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the outside circular seek bar library, written from this project's callers: a ring
 * whose arc shows the progress. A touch turns it: the angle of the touch, clockwise from the
 * bottom, sets the progress. Max and progress can be given in the layout as android:max and
 * android:progress.
 */
public class CircularSeekBar extends View {

	public interface OnCircularSeekBarChangeListener {
		void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);

		void onStopTrackingTouch(CircularSeekBar seekBar);

		void onStartTrackingTouch(CircularSeekBar seekBar);
	}

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private int max = 100;
	private int progress;
	private OnCircularSeekBarChangeListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public CircularSeekBar(Context context) {
		this(context, null);
	}

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			max = attrs.getAttributeIntValue(ANDROID_NS, "max", max);
			progress = attrs.getAttributeIntValue(ANDROID_NS, "progress", 0);
		}
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		setProgress(progress, false);
	}

	private void setProgress(int value, boolean fromUser) {
		progress = Math.max(0, Math.min(max, value));
		invalidate();
		if (listener != null) {
			listener.onProgressChanged(this, progress, fromUser);
		}
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			if (listener != null) {
				listener.onStartTrackingTouch(this);
			}
			// fall through: the touch point sets the progress
		case MotionEvent.ACTION_MOVE:
			double angle = Math.toDegrees(Math.atan2(getWidth() / 2f - event.getX(),
					event.getY() - getHeight() / 2f));
			setProgress((int) Math.round((angle + 360) % 360 / 360 * max), true);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null) {
				listener.onStopTrackingTouch(this);
			}
			return true;
		default:
			return false;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float stroke = Math.min(getWidth(), getHeight()) / 16f;
		paint.setStrokeWidth(stroke);
		oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
		paint.setColor(Color.DKGRAY);
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(Color.rgb(0xFF, 0x70, 0x43));
		canvas.drawArc(oval, 90, max == 0 ? 0 : 360f * progress / max, false, paint);
	}
}
