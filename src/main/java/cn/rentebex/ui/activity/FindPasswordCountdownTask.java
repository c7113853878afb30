/*
 * Counts the send-captcha button down once per second on the activity's handler. Each run while
 * the counter is above 1 lowers it by one, shows the number, keeps the button disabled and posts
 * itself again. The final run restores the label, re-enables the button and resets the counter to
 * 60.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.R;

class FindPasswordCountdownTask implements Runnable {
    final FindPasswordActivity activity;

    FindPasswordCountdownTask(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Example after a reset to 60: the first run shows 59 and the 59th shows 1, so the 60th
        // run takes the reset branch.
        if (activity.countdownSeconds > 1) {
            activity.countdownSeconds--;
            activity.tv_sendcaptcha.setText("" + activity.countdownSeconds);
            activity.tv_sendcaptcha.setTextColor(activity.getResources().getColor(R.color.main));
            activity.tv_sendcaptcha.setEnabled(false);
            activity.tv_sendcaptcha.setClickable(false);
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.tv_sendcaptcha.setText(R.string.sendcaptcha);
            activity.tv_sendcaptcha.setTextColor(activity.getResources().getColor(R.color.main));
            activity.tv_sendcaptcha.setEnabled(true);
            activity.tv_sendcaptcha.setClickable(true);
            activity.countdownSeconds = 60;
            activity.handler.removeCallbacks(activity.countdownRunnable);
        }
    }
}
