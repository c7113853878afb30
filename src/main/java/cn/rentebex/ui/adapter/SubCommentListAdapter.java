/*
 * Shows comments one line each: a commenter name, optionally a reply target name, then the
 * content, with the names tinted in the main color. Rows are recycled through a ViewHolder in the
 * view tag. Every bind sets fresh text, image visibility and click listeners for that row's
 * comment.
 */
package cn.rentebex.ui.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.CommentActionListener;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.util.ImageLoader;

import java.util.List;

public class SubCommentListAdapter extends BaseAdapter {

    private List<CommentEntity> comments;
    CommentActionListener listener;

    public SubCommentListAdapter(List<CommentEntity> comments, CommentActionListener listener) {
        this.comments = comments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder holder;
        if (v == null) {
            v = View.inflate(ApplicationContext.getInstance(), R.layout.layout_comment2, null);
            holder = new ViewHolder(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }
        // The reply word is padded with a space on each side, so the separator is the word's
        // length plus 2 characters.
        String separator = " " + ApplicationContext.getInstance().getString(R.string.reply) + " ";
        CommentEntity entity = comments.get(position);
        StringBuilder sb = new StringBuilder();
        // get_user() must be non-null here, and whether get_to_user() is null decides between the
        // plain form and the reply form.
        sb.append(entity.get_user().getName());
        if (entity.get_to_user() != null) {
            sb.append(separator);
            sb.append(entity.get_to_user().getName());
            sb.append(": ");
            sb.append(entity.getContent());

            SpannableString sp = new SpannableString(sb.toString());
            //前景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main));
            //参数依次为起始位置，结束位置，标记类型
            sp.setSpan(colorSpan, 0, entity.get_user().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //前景色
            colorSpan = new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main));
            // For user "Amy" and target "Bob" with a 3-character separator, this span runs from
            // 3+3 = 6 to 6+3+1 = 10, covering "Bob" and the colon after it.
            sp.setSpan(colorSpan, entity.get_user().getName().length() + separator.length(),
                    entity.get_user().getName().length() + separator.length() + entity.get_to_user().getName().length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.tvContent.setText(sp);
        } else {
            sb.append(": ");
            sb.append(entity.getContent());
            // Without a reply target the character after the name is the colon, so for user "Amy"
            // the span [0, 4) covers "Amy:".
            SpannableString sp = new SpannableString(sb.toString());
            //前景色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ApplicationContext.getInstance().getResources().getColor(R.color.main));
            //参数依次为起始位置，结束位置，标记类型
            sp.setSpan(colorSpan, 0, entity.get_user().getName().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent.setText(sp);
        }
        if (!TextUtils.isEmpty(entity.getImage())) {
            holder.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.loadCommentImage(entity.getImage(), holder.ivImage);
        } else {
            // Hiding is needed because a recycled row may still show the image of an earlier
            // comment.
            holder.ivImage.setVisibility(View.GONE);
        }
        // New listeners bound to this row's entity are set on each bind, replacing those from the
        // row's previous use.
        v.setOnClickListener(new CommentReplyClickListener(this, entity));
        holder.ivImage.setOnClickListener(new ImagePreviewClickListener(this, entity));
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_image)
        ImageView ivImage;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
