/*
 * Calls the message fragment's requestData each time a message with what 1 arrives, with no guard
 * against a load that is already running.
 */
package cn.rentebex.ui.fragment;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final MessageFragment messageFragment;

    MessageHandler(MessageFragment messageFragment) {
        super();
        this.messageFragment = messageFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                messageFragment.requestData();
                break;

        }
    }
}
