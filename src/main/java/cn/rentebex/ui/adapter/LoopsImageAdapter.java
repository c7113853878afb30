/*
 * Supplies ViewPager pages for a list of LoopEntity items: each page is a new full-size ImageView
 * loaded from the entry's image path and made clickable through a LoopItemClickListener for its
 * position.
 */
package cn.rentebex.ui.adapter;

import android.app.Activity;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.rentebex.entity.LoopEntity;
import cn.rentebex.util.ImageLoader;

import java.util.List;

public class LoopsImageAdapter extends PagerAdapter
{

	/**
	 * activity and loops are package-private so LoopItemClickListener can read them when a page is
	 * clicked.
	 */
	Activity activity;
	List<LoopEntity> loops;

	public LoopsImageAdapter(Activity activity, List<LoopEntity> loops)
	{
		this.activity = activity;
		this.loops = loops;
	}

	@Override
	public int getCount()
	{
		return loops.size();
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
    ImageLoader.loadImage(loops.get(position).getImage_path(), iv);
    // The listener keeps only the position and looks the entry up on click, so it reads whatever
    // entry loops holds at that index at that moment.
    iv.setOnClickListener(new LoopItemClickListener(this, position));
		container.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return iv;
	}

	@Override
	public boolean isViewFromObject(View v, Object obj)
	{
		return v == obj;
	}

	@Override
	public void restoreState(Parcelable bundle, ClassLoader loader)
	{

	}

	@Override
	public Parcelable saveState()
	{
		return null;
	}
}
