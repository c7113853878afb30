/*
 * Adapts a list of CommentEntity messages to list rows in the same way as the comment list, but
 * with a delete button instead of a reply button. Rows are reused through a ViewHolder kept in the
 * view tag. Each getView refills the content, time, user, image and sub-comments. The
 * CommentDeleter only decides whether the delete button shows: it is GONE when the deleter is
 * null. The image listener receives this adapter and the comment, while the delete listener
 * receives this adapter and the row position.
 */
package cn.rentebex.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.rentebex.ApplicationContext;
import cn.rentebex.R;
import cn.rentebex.util.DateFormatter;
import cn.rentebex.util.ImageLoader;
import cn.rentebex.CommentActionListener;
import cn.rentebex.CommentDeleter;
import cn.rentebex.entity.CommentEntity;
import cn.rentebex.entity.UserEntity;
import cn.rentebex.ui.view.CustomListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    List<CommentEntity> comments;   //存放评论的List

    private CommentActionListener  listener;  //评论操作的回调

    CommentDeleter  deleter;         //删除回调


    public MessageListAdapter(List<CommentEntity> comments, CommentActionListener listener, CommentDeleter deleter){
        this.comments = comments;
        this.listener      = listener;
        this.deleter       = deleter;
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
        // The position serves as the id, so an item's id shifts when the list changes before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // A new row is inflated from layout_message with the application context and no
            // parent, and its holder is saved as the tag so that reused rows skip the view
            // lookups.
            convertView = View.inflate(ApplicationContext.getInstance(), R.layout.layout_message,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        CommentEntity comment = comments.get(position);
        holder.tvContent.setText(comment.getContent());
        UserEntity  user = comment.get_user();

        // The time text is set on every bind from created_at through DateFormatter.
        holder.tvTime.setText(DateFormatter.format(comment.getCreated_at()));
        // A missing user clears the nickname and avatar of the reused row.
        if(user!=null){
            holder.tvNickname.setText(user.getName());
            ImageLoader.displayAvatar(user.getAvatar(), holder.ciAvator);
        }else{
            holder.tvNickname.setText("");
            ImageLoader.displayAvatar(null, holder.ciAvator);
        }
        // A null or empty image string sets the image view to GONE. Otherwise the view is shown
        // and the image is loaded into it.
        if(!TextUtils.isEmpty(comment.getImage())){
            holder.ivImage.setVisibility(View.VISIBLE);
            ImageLoader.displayImage(comment.getImage(), holder.ivImage);
        }else{
            holder.ivImage.setVisibility(View.GONE);
        }

        if(comment.getSubcomments_count()>0){
            //如果有子评论
            holder.lvSubcomment.setVisibility(View.VISIBLE);
            List<CommentEntity> subcomments = comment.getSubcomments();
            SubCommentListAdapter adapter = new SubCommentListAdapter(subcomments,listener);
            holder.lvSubcomment.setAdapter(adapter);
        }else{
            //如果该评论没有子评论，不显示子评论列表控件
            holder.lvSubcomment.setVisibility(View.GONE);
        }

        // Replaced on every bind, so a reused row acts on its current comment.
        holder.ivImage.setOnClickListener(new MessageImageClickListener(this,comment));    //图片点击回调

        // Visibility is set both ways on every bind because rows are reused. deleter is a single
        // field of the adapter, so all rows bound while it holds the same value get the same
        // state.
        if(deleter!=null){
            holder.tv_delete.setVisibility(View.VISIBLE);
        }else{
            holder.tv_delete.setVisibility(View.GONE);
        }
        // This listener receives the row position rather than the comment, unlike the image
        // listener. It is attached even while the button is hidden.
        holder.tv_delete.setOnClickListener(new MessageDeleteClickListener(this, position));

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ci_avator)
        CircleImageView ciAvator;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_content)
        TextView tvContent;
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.lv_subcomment)
        CustomListView lvSubcomment;
        @Bind(R.id.tv_delete)
        TextView   tv_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
