package com.andraskindler.quickscroll;

/**
 * Stand-in for the outside quick-scroll library: what a list adapter tells the QuickScroll bar.
 */
public interface Scrollable {
	String getIndicatorForPosition(int childposition, int groupposition);

	int getScrollPosition(int childposition, int groupposition);
}
