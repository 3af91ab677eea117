package com.astuetz;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the outside tab strip library (its served release has no ViewTabProvider): one tab
 * per page of a ViewPager, made by the adapter's getPageView when it provides one. Tapping a tab
 * selects its page; the selected tab is marked.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	public interface ViewTabProvider {
		View getPageView(int position);
	}

	private ViewPager pager;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		PagerAdapter adapter = pager.getAdapter();
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			View tab;
			if (adapter instanceof ViewTabProvider) {
				tab = ((ViewTabProvider) adapter).getPageView(i);
			} else {
				tab = new TextView(getContext());
				((TextView) tab).setText(adapter.getPageTitle(i));
			}
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(position);
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				markSelected(position);
			}
		});
		markSelected(pager.getCurrentItem());
	}

	private void markSelected(int position) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == position);
			getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
		}
	}
}
