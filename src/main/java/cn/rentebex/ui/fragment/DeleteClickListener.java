/*
 * Click handler for a comment's delete control in MessageFragment. It shows a confirmation dialog
 * whose confirm button deletes the comment and whose cancel button only dismisses the dialog.
 */
package cn.rentebex.ui.fragment;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final MessageFragment fragment;

    DeleteClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("提示");
        builder.setMessage("确定要删除本条评论么？");
        // The clicked view is passed on because its tag carries the comment to delete.
        builder.setPositiveButton("确定", new ConfirmDeleteListener(this, v));
        builder.setNegativeButton("取消", new CancelDeleteListener(this));
        builder.create().show();

    }
}
