/*
 * One-second countdown for the registration send-captcha button, run on the activity's handler.
 * Each tick above 1 lowers countdown, shows it, keeps the button disabled and posts again; at 1
 * the label and button are restored and countdown goes back to 60.
 */
package cn.rentebex.ui.activity;

import cn.rentebex.R;

class RegCountdownTask implements Runnable {
    final RegActivity activity;

    RegCountdownTask(RegActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Starting from 60, this gives 59 visible ticks (59 down to 1), and the 60th run resets.
        if (activity.countdown > 1) {
            activity.countdown--;
            activity.tv_sendcaptcha.setText("" + activity.countdown);
            activity.tv_sendcaptcha.setTextColor(activity.getResources().getColor(R.color.main));
            activity.tv_sendcaptcha.setEnabled(false);
            activity.tv_sendcaptcha.setClickable(false);
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.tv_sendcaptcha.setText(R.string.sendcaptcha);
            activity.tv_sendcaptcha.setTextColor(activity.getResources().getColor(R.color.main));
            activity.tv_sendcaptcha.setEnabled(true);
            activity.tv_sendcaptcha.setClickable(true);
            activity.countdown = 60;
            activity.handler.removeCallbacks(activity.countdownTask);
        }
    }
}
