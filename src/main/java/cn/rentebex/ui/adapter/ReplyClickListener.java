package cn.rentebex.ui.adapter;

import android.view.View;

import cn.rentebex.entity.CommentEntity;

/**
 * Replies to the row's comment through the adapter's listener, read at click time; with no listener
 * the click does nothing.
 */
class ReplyClickListener implements View.OnClickListener {

   final CommentAdapter adapter;
   final CommentEntity entity;

   ReplyClickListener(CommentAdapter adapter, CommentEntity entity) {
      this.adapter = adapter;
      this.entity = entity;
   }

   @Override
   public void onClick(View v) {
      if (adapter.listener != null) {
         adapter.listener.onReply(entity.getId(), entity.get_user());
      }
   }
}
