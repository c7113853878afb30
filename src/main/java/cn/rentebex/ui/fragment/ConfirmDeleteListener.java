/*
 * Positive-button handler for the delete confirmation dialog. It reads the CommentEntity tagged on
 * the clicked view and asks MessageFragment to delete it by id.
 */
package cn.rentebex.ui.fragment;

import android.content.DialogInterface;
import android.view.View;

import cn.rentebex.entity.CommentEntity;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;
     final View view;
     ConfirmDeleteListener(DeleteClickListener owner, View v) {
        this.owner = owner;
        view=v;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CommentEntity entity = (CommentEntity) view.getTag();
        owner.fragment.deleteComment(entity.getId());
    }
}
