package cn.rentebex.ui.adapter;

import android.view.View;

import cn.rentebex.entity.CommentEntity;

/**
 * Reads the adapter's listener at click time, so a listener set after binding is still used;
 * with no listener the click does nothing.
 */
class CommentReplyClickListener implements View.OnClickListener {

   final SubCommentListAdapter adapter;
   final CommentEntity entity;

   CommentReplyClickListener(SubCommentListAdapter adapter, CommentEntity entity) {
      this.adapter = adapter;
      this.entity = entity;
   }

   @Override
   public void onClick(View v) {
      if (adapter.listener != null) {
         adapter.listener.onReply(entity.getComment_id(), entity.get_user());
      }
   }
}
