/*
 * Shows video cards with a cover, a name and a whose line. All covers are sized by one shared
 * params object computed from the screen width in the constructor, and rows are recycled through a
 * ViewHolder in the view tag.
 */
package cn.rentebex.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.VideoEntity;
import cn.rentebex.util.DensityUtil;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private List<VideoEntity> videos;

    private FrameLayout.LayoutParams itemLayoutParams;

    public VideoAdapter(List<VideoEntity> videos) {
        this.videos = videos;
        // Width is half of what remains after two 10 dp side margins and a 5 dp gap. If those come
        // to 30 and 15 px on a 1080 px screen, (1080 - 60 - 15) / 2 = 502.5.
        float width = (ScreenUtils.getScreenWidth() - DensityUtil.dpToPx(10.0F) * 2 - DensityUtil.dpToPx(5.0F)) / 2f;
        // Height is 0.56271183 of the width, so 502.5 gives 282 px after truncation, with the
        // width itself truncated to 502.
        itemLayoutParams = new FrameLayout.LayoutParams((int) width, (int) (0.56271183F * width));
        itemLayoutParams.setMargins(0, DensityUtil.dpToPx(10.0F), 0, 0);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = View.inflate(ApplicationContext.getInstance(), R.layout.layout_video, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        VideoEntity entity = videos.get(position);
        holder.iv_image.setLayoutParams(itemLayoutParams);
        ImageLoader.loadVideoCover(entity.getImage(), holder.iv_image);
        holder.tv_name.setText(entity.getName());
        holder.tv_whose.setText(entity.getWhose());
        // Even positions get 10 dp left padding and odd ones 10 dp right padding. setPadding
        // replaces all four sides, so a recycled view drops its earlier padding.
        if (position % 2 == 0) {
            v.setPadding(DensityUtil.dpToPx(10.0F), 0, 0, 0);
        } else {
            v.setPadding(0, 0, DensityUtil.dpToPx(10.0F), 0);
        }
        return v;
    }


    static class ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_whose)
        TextView tv_whose;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
