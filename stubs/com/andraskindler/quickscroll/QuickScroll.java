package com.andraskindler.quickscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

/**
 * Stand-in for the outside quick-scroll library: a bar beside a list. Dragging along it scrolls
 * the list to the adapter's scroll position for that share of the list and shows the adapter's
 * indicator letter. Lists whose adapter is not Scrollable are left alone.
 */
public class QuickScroll extends TextView {

	private AbsListView list;

	public QuickScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(AbsListView list) {
		this.list = list;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Adapter adapter = list.getAdapter();
		if (!(adapter instanceof Scrollable) || adapter.getCount() == 0) {
			return false;
		}
		Scrollable scrollable = (Scrollable) adapter;
		int position = (int) (event.getY() / getHeight() * adapter.getCount());
		position = Math.max(0, Math.min(adapter.getCount() - 1, position));
		list.setSelection(scrollable.getScrollPosition(position, 0));
		setText(scrollable.getIndicatorForPosition(position, 0));
		return true;
	}
}
