/*
 * Adapts a list of CommentEntity objects to rows of a list widget, reusing row views through a
 * ViewHolder stored as the view tag. Each getView fills the content, time and user fields, plus an
 * optional image and an optional nested list of sub-comments. It also attaches reply and image
 * click listeners that receive this adapter and the comment. The CommentActionListener given to
 * the constructor is passed on to every SubCommentListAdapter. The list is kept by reference, so
 * changes made to it by the caller show up once the adapter is notified.
 */
package cn.rentebex.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.util.DateFormatter;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.CommentActionListener;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.ui.view.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private List<CommentEntity> comments;
    CommentActionListener listener;

    public CommentAdapter(List<CommentEntity> comments, CommentActionListener listener){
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // A new row is inflated with the application context and no parent. Its holder is
            // stored as the tag, so reused rows skip the view lookups.
            convertView = View.inflate(ApplicationContext.getInstance(),R.layout.layout_comment1,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        CommentEntity comment = comments.get(position);
        holder.tvContent.setText(comment.getContent());
        UserEntity  user = comment.get_user();

        // The time text is rebuilt on every bind from created_at through DateFormatter.
        holder.tvTime.setText(DateFormatter.format(comment.getCreated_at()));
        // With no user the nickname and avatar are cleared, so a reused row keeps no previous
        // user's values.
        if(user!=null){
            holder.tvNickname.setText(user.getName());
            ImageLoader.displayAvatar(user.getAvatar(),holder.ciAvator);
        }else{
            holder.tvNickname.setText("");
            ImageLoader.displayAvatar(null,holder.ciAvator);
        }
        // A null or empty image string sets the image view to GONE so it takes no space. Otherwise
        // the view is made visible and the image is loaded into it.
        if(!TextUtils.isEmpty(comment.getImage())){
            holder.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(comment.getImage(), holder.ivImage);
        }else{
            holder.ivImage.setVisibility(View.GONE);
        }


        // The sub-comment list is shown only when the count is above zero. On each such bind, a
        // new SubCommentListAdapter is built from getSubcomments and shares this adapter's
        // listener.
        if(comment.getSubcomments_count()>0){
            //如果有子评论
            holder.lvSubcomment.setVisibility(View.VISIBLE);
            holder.lvSubcomment.setAdapter(new SubCommentListAdapter(comment.getSubcomments(),listener));
        }else{
            holder.lvSubcomment.setVisibility(View.GONE);
        }
        // Both listeners are replaced on every bind, so a reused row acts on the comment it now
        // shows rather than the one it last showed.
        holder.tvReply.setOnClickListener(new ReplyClickListener(this,comment));
        holder.ivImage.setOnClickListener(new CommentImageClickListener(this,comment));



        return convertView;
    }

    /**
     * Holds one row's views, which ButterKnife fills in the constructor from the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.ci_avator)
        CircleImageView ciAvator;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.lv_subcomment)
        CustomListView lvSubcomment;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
