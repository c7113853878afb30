/*
 * Shows one list row per DiplomaEntity, with progress measured as played videos against the finish
 * count. Rows are recycled through a ViewHolder kept in the view tag. Each bind picks one of two
 * states: still in progress, showing how many more videos remain, or done, showing the award image
 * and a congratulation line.
 */
package cn.rentebex.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.entity.DiplomaEntity;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.util.ScreenUtils;

import java.util.List;

public class DiplomaAdapter extends BaseAdapter {

    private List<DiplomaEntity> items;

    private LinearLayout.LayoutParams itemLayoutParams;

    public DiplomaAdapter(List<DiplomaEntity> items) {
        this.items = items;
        // Height is the screen width scaled by 364/580 in integer math, so a 1080 px wide screen
        // gives 1080*364/580 = 677 px.
        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 364 / 580);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = View.inflate(ApplicationContext.getInstance(), R.layout.layout_diploma, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        DiplomaEntity item = items.get(position);
        holder.iv_img.setLayoutParams(itemLayoutParams);
        holder.tv_played_count.setText(String.valueOf(item.getPlayed_video_count()));
        holder.tv_finish_count.setText(String.valueOf(item.getFinish_count()));
        // The bar's maximum is the finish count and its progress is the played count, so 7 played
        // of 10 fills it to 70%.
        holder.pg_video.setMax(item.getFinish_count());
        holder.pg_video.setProgress(item.getPlayed_video_count());
        // count is how many videos are still needed: with 7 played of 10 it is 3 and the first
        // branch runs, while 10 or more played gives zero or less and the finished branch runs.
        int count = item.getFinish_count() - item.getPlayed_video_count();
        if (count > 0) {
            holder.tv_playmore.setText(ApplicationContext.getInstance().getString(R.string.you_see_another));
            holder.tv_count.setText(String.valueOf(count));
            holder.tv_name.setText(String.format(ApplicationContext.getInstance().getResources().getString(R.string.get_award), item.getName()));
            ImageLoader.loadDiplomaImage(item.getNo_award(), holder.iv_img);
        } else {
            // Both text fields are blanked here because a recycled row may still hold text from
            // the in-progress state.
            holder.tv_playmore.setText("");
            holder.tv_count.setText("");
            // The played count is overwritten with the finish count, so 12 played of 10 shows 10.
            holder.tv_played_count.setText(String.valueOf(item.getFinish_count()));
            holder.tv_name.setText(String.format(ApplicationContext.getInstance().getString(R.string.congratulation_grade), item.getName()));
            ImageLoader.loadDiplomaImage(item.getAward(), holder.iv_img);
        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_played_count)
        TextView tv_played_count;
        @BindView(R.id.tv_finish_count)
        TextView tv_finish_count;
        @BindView(R.id.pg_video)
        ProgressBar pg_video;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_playmore)
        TextView tv_playmore;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
