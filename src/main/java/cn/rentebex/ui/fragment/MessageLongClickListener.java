package cn.rentebex.ui.fragment;

import android.view.View;

class MessageLongClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemLongClickListener {
    final MessageFragment messageFragment;

    MessageLongClickListener(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    // Long press on an item behaves like tapping its delete action
    @Override
    public boolean onItemLongClick(View view, int position) {
        // Returning true consumes the long press.
        messageFragment.deleteClickListener.onClick(view);
        return true;
    }
}
