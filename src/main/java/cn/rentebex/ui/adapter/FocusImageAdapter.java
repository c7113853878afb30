/*
 * Supplies ViewPager pages for a list of FocusEntity items, building a new full-size ImageView per
 * page that loads the item's image path through ImageLoader.
 */
package cn.rentebex.ui.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rentebex.entity.FocusEntity;
import cn.rentebex.util.ImageLoader;

import java.util.ArrayList;

public class FocusImageAdapter extends PagerAdapter
{
	private Context context;
	private ArrayList<? extends FocusEntity> images;

	public FocusImageAdapter(Context context,
			ArrayList<? extends FocusEntity> images)
	{
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount()
	{
		return images.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		// The object passed in is the ImageView returned by instantiateItem, so it is removed from
		// the container directly.
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
    ImageView view = new ImageView(context);
    // FIT_XY stretches the picture to fill the page in both directions without keeping its aspect
    // ratio.
    view.setScaleType(ImageView.ScaleType.FIT_XY);
    ImageLoader.loadImage(images.get(position).getImage_path(), view);
		container.addView(view, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader)
	{

	}

	@Override
	public Parcelable saveState()
	{
		// No pager state is saved, and restoreState ignores whatever it receives.
		return null;
	}
}
