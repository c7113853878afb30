package cn.rentebex.ui.activity;

import android.view.View;

import cn.rentebex.ApplicationContext;
import cn.rentebex.entity.ChannelEntity;

/**
 * Makes the tapped channel the current one and returns RESULT_OK.
 */
class ChannelItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final ChannelActivity activity;

    ChannelItemClickListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int p) {
        ChannelEntity channel = this.activity.channels.get(p);
        ApplicationContext.currentChannel = channel;
        this.activity.setResult(-1);
        this.activity.finish();
    }

}
