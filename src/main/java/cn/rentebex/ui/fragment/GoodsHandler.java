/*
 * Handler tied to a GoodsFragment. Its switch has no cases, so every message it receives is
 * ignored.
 */
package cn.rentebex.ui.fragment;

import android.os.Handler;
import android.os.Message;

class GoodsHandler extends Handler {

    final GoodsFragment goodsFragment;

    GoodsHandler(GoodsFragment goodsFragment) {
        super();
        this.goodsFragment = goodsFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

        }
    }
}
