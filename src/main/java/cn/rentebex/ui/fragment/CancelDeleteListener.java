/*
 * Negative-button handler for the delete-comment confirmation dialog built by DeleteClickListener;
 * a tap only dismisses the dialog and deletes nothing.
 */
package cn.rentebex.ui.fragment;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    CancelDeleteListener(DeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
