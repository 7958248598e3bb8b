/*
 * Backs a ViewPager with one page per ViewID entry. instantiateItem inflates that entry's layout,
 * sets the entry's image on it and adds it to the container. The page view itself is returned as
 * the page key, so destroyItem can remove it directly.
 */
package com.braratia.fashionweekforandroid.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braratia.fashionweekforandroid.tools.ViewID;

import java.util.List;

/**
 * One page per ViewID: its layout, an ImageView, inflated into the pager showing its image.
 */
public class ViewPagerAdapter extends PagerAdapter {
	private List<ViewID> list;
	private Context context;

	public ViewPagerAdapter(List<ViewID> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Because instantiateItem returns the page view as its key, an identity check is enough to
		// match a view to its page.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast throws ClassCastException if the layout's root is not an ImageView;
		// attachToRoot is false because the view is added to the container by hand just below.
		ImageView page = (ImageView) LayoutInflater.from(context).inflate(
				list.get(position).getLayout_id(), container, false);
		page.setImageResource(list.get(position).getImage_id());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key is the view added in instantiateItem, so removing it undoes exactly that
		// addition.
		container.removeView((View) object);
	}
}
