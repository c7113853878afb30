/*
 * Opens the link of one LoopsImageAdapter entry when its page is clicked. It reads adapter.loops
 * at the stored position at click time and passes the link to AppUtils.handleDeepLink with the
 * adapter's activity.
 */
package cn.rentebex.ui.adapter;

import android.view.View;

import cn.rentebex.entity.LoopEntity;
import cn.rentebex.util.AppUtils;

class LoopItemClickListener implements View.OnClickListener {

    final LoopsImageAdapter adapter;
    final int position;

    LoopItemClickListener(LoopsImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String link = adapter.loops.get(position).getLink();
        AppUtils.handleDeepLink(adapter.activity, link, false);
    }
}
