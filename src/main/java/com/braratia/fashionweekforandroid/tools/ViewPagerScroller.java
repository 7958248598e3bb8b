package com.braratia.fashionweekforandroid.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;

import java.lang.reflect.Field;

/**
 * Puts a FixedSpeedScroller into a ViewPager in place of its own scroller, so page changes run at
 * one fixed speed.
 */
public class ViewPagerScroller {
	private Context context;

	public ViewPagerScroller(Context context) {
		this.context = context;
	}

	public void initViewPagerScroll(ViewPager viewPager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, new FixedSpeedScroller(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
