/*
 * Makes the tapped channel the app-wide current channel through the static
 * ApplicationContext.currentChannel, then finishes with RESULT_OK so the caller can react to the
 * new choice.
 */
package cn.rentebex.ui.activity;

import android.app.Activity;
import android.view.View;

import cn.rentebex.ApplicationContext;

class ChannelItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener {

    final ChannelActivity activity;

    ChannelItemClickListener(ChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        ApplicationContext.currentChannel = this.activity.channels.get(position);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

}
