/*
 * Supplies ViewPager pages for a list of GuideImageEntity items, each page a new full-size
 * ImageView showing the item's drawable resource id.
 */
package cn.rentebex.ui.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rentebex.entity.GuideImageEntity;

import java.util.ArrayList;

public class GuideImageAdapter extends PagerAdapter
{

	private ArrayList<GuideImageEntity> guideItems;
	private Activity activity;

	public GuideImageAdapter(Activity activity,
			ArrayList<GuideImageEntity> guideItems)
	{
		this.activity = activity;
		this.guideItems = guideItems;
	}

	@Override
	public int getCount()
	{
		return guideItems.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
    ImageView iv = new ImageView(activity);
    iv.setScaleType(ImageView.ScaleType.FIT_XY);
    // The image comes from a local resource set directly on the view, unlike the other pager
    // adapters here, which load a path through ImageLoader.
    iv.setImageResource(guideItems.get(position).getRes_id());
		container.addView(iv, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return iv;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj)
	{
		// Pages are matched by identity, because instantiateItem returns the ImageView itself as
		// the page key.
		return v == obj;
	}

	@Override
	public void restoreState(Parcelable bundle, ClassLoader loader)
	{

	}

	@Override
	public Parcelable saveState()
	{
		// Nothing is saved, so the adapter keeps no state across a restore.
		return null;
	}

}
