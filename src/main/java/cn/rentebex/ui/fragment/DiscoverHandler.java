/*
 * On a message with what 1, starts the three discover-page loads one after another: loops,
 * manicurists and extra content. No loading flag guards them, so each such message starts all
 * three again.
 */
package cn.rentebex.ui.fragment;

import android.os.Handler;
import android.os.Message;

class DiscoverHandler extends Handler {
    final DiscoverFragment discoverFragment;

    DiscoverHandler(DiscoverFragment discoverFragment) {
        super();
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                discoverFragment.loadLoops();
                discoverFragment.loadManicurists();
                discoverFragment.loadExtra();

                break;

        }
    }
}
