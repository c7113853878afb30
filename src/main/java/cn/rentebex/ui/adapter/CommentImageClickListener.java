package cn.rentebex.ui.adapter;

import cn.rentebex.entity.CommentEntity;

/**
 * Opens a comment's image in the preview screen, as a reply's image does.
 */
class CommentImageClickListener extends ImagePreviewClickListener {

   CommentImageClickListener(CommentAdapter adapter, CommentEntity entity) {
      super(adapter, entity);
   }
}
