/*
 * A horizontal bar of buttons, times and a seek bar that controls an IjkVideoView through its
 * start, pause, seekTo and position methods. show() makes the bar visible, refreshes it and
 * schedules fadeOut to hide it; hide() cancels both posted tasks. While the bar is shown and the
 * video plays, showProgress reposts itself each second to move the seek bar, and updatePausePlay
 * restarts it when playback begins. The seek bar works in thousandths of the duration. While the
 * user drags, the periodic update is blocked so it does not fight the thumb.
 */
package cn.rentebex.videoview.media;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Control bar over the IjkVideoView: play/pause, optional rewind and fast-forward, the position
 * with a seek bar and the duration, and the fullscreen button whose listener the screen sets.
 * It hides itself after a few seconds unless shown with a timeout of 0.
 */
public class VideoControllerView extends LinearLayout {

    /**
     * All in milliseconds: the auto-hide delay, the seek bar refresh period, and the rewind and
     * fast-forward steps.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int PROGRESS_PERIOD = 1000;
    private static final int SEEK_STEP_BACK = 5000;
    private static final int SEEK_STEP_FORWARD = 15000;

    private IjkVideoView player;
    private final ImageButton pauseButton;
    private final ImageButton fullscreenButton;
    private final SeekBar progress;
    private final TextView currentTime;
    private final TextView endTime;

    private View.OnClickListener fullscreenListener;
    /**
     * showing mirrors visibility and gates the progress updates; dragging is true while the user
     * holds the seek bar thumb.
     */
    private boolean showing;
    private boolean dragging;

    private final Runnable fadeOut = new FadeOutTask();
    private final Runnable showProgress = new ProgressTask();

    /**
     * With useFastForward, rewind and fast-forward buttons sit beside play/pause.
     */
    public VideoControllerView(Context context, boolean useFastForward) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);

        pauseButton = newButton(context);
        pauseButton.setOnClickListener(new PauseClickListener());
        addView(pauseButton);
        if (useFastForward) {
            ImageButton rewButton = newButton(context);
            rewButton.setImageResource(android.R.drawable.ic_media_rew);
            rewButton.setOnClickListener(new SkipClickListener(-SEEK_STEP_BACK));
            // Index 0 puts rewind before play/pause; fast-forward follows it.
            addView(rewButton, 0);
            ImageButton ffwdButton = newButton(context);
            ffwdButton.setImageResource(android.R.drawable.ic_media_ff);
            ffwdButton.setOnClickListener(new SkipClickListener(SEEK_STEP_FORWARD));
            addView(ffwdButton);
        }
        currentTime = newTime(context);
        addView(currentTime);
        progress = new SeekBar(context);
        // Progress is kept in thousandths of the duration, not in milliseconds, so the range stays
        // fixed whatever the video's length.
        progress.setMax(1000);
        progress.setOnSeekBarChangeListener(new SeekListener());
        // Zero width with weight 1 lets the seek bar take whatever room the buttons and times
        // leave.
        addView(progress, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
        endTime = newTime(context);
        addView(endTime);
        fullscreenButton = newButton(context);
        fullscreenButton.setOnClickListener(new FullscreenClickListener());
        addView(fullscreenButton);

        // Starts hidden with showing false; the first show() or prepare() brings it up.
        setVisibility(GONE);
        updatePausePlay();
        updateFullScreen();
    }

    private static ImageButton newButton(Context context) {
        ImageButton button = new ImageButton(context);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    private static TextView newTime(Context context) {
        TextView time = new TextView(context);
        time.setTextColor(Color.WHITE);
        time.setPadding(8, 0, 8, 0);
        return time;
    }

    void setMediaPlayer(IjkVideoView player) {
        this.player = player;
        // Sets the play/pause icon from the new player's state.
        updatePausePlay();
    }

    public View.OnClickListener getFullscreenListener() {
        return fullscreenListener;
    }

    public void setFullscreenListener(View.OnClickListener fullscreenListener) {
        this.fullscreenListener = fullscreenListener;
    }

    /**
     * Readies the controls for a video just set on the player: position 0 and the play button,
     * shown until the user acts.
     */
    public void prepare() {
        progress.setProgress(0);
        currentTime.setText(stringForTime(0));
        endTime.setText(stringForTime(0));
        // A timeout of 0 keeps the controls up with the play button until the user acts.
        show(0);
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * Shows the controls for timeout milliseconds; 0 keeps them until hide().
     */
    public void show(int timeout) {
        showing = true;
        setVisibility(VISIBLE);
        setProgress();
        updatePausePlay();
        // Cancels the earlier timer, so a fresh show() gives the full timeout rather than whatever
        // remained of the last one.
        removeCallbacks(fadeOut);
        if (timeout != 0) {
            postDelayed(fadeOut, timeout);
        }
    }

    boolean isShowing() {
        return showing;
    }

    void hide() {
        showing = false;
        // Stops the pending refresh as well as the pending hide.
        removeCallbacks(showProgress);
        removeCallbacks(fadeOut);
        setVisibility(GONE);
    }

    void updatePausePlay() {
        boolean playing = player != null && player.isPlaying();
        pauseButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // Playback that began after the controls came up gets its seek bar moving.
        if (showing && playing) {
            // Removing first keeps a single refresh chain running, however often this is called.
            removeCallbacks(showProgress);
            post(showProgress);
        }
    }

    /**
     * Shows the fullscreen button as "enter" in portrait and as "leave" in landscape.
     */
    public void updateFullScreen() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        fullscreenButton.setImageResource(landscape ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_zoom);
    }

    /**
     * Lays the bar out again across the player's new size after an orientation change.
     */
    public void updateLayout() {
        updateFullScreen();
        requestLayout();
    }

    private void setProgress() {
        // While the user drags, the thumb and time show the drag position and are not overwritten.
        if (player == null || dragging) {
            return;
        }
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // A duration of 0, or the -1 of an unprepared player, leaves the bar where it is. The
        // 1000L keeps the product in long range, since 1000 * 10,800,000 ms (3 hours) would
        // overflow an int. Example: 30,000 ms of 120,000 ms gives 250.
        if (duration > 0) {
            progress.setProgress((int) (1000L * position / duration));
        }
        endTime.setText(stringForTime(duration));
        currentTime.setText(stringForTime(position));
    }

    private static String stringForTime(int timeMs) {
        // Negative times print as zero. 65,000 ms gives 01:05. 3,725,000 ms is 3,725 s, which is 1
        // h, 2 min and 5 s, giving 1:02:05.
        int totalSeconds = Math.max(timeMs, 0) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private class PauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            // Any press restarts the auto-hide timer.
            show();
        }
    }

    private class SkipClickListener implements View.OnClickListener {
        private final int step;

        SkipClickListener(int step) {
            this.step = step;
        }

        @Override
        public void onClick(View v) {
            // Steps are relative to the current position; setProgress then shows the new place at
            // once.
            player.seekTo(player.getCurrentPosition() + step);
            setProgress();
            show();
        }
    }

    private class FullscreenClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The screen decides what fullscreen means; without a listener, the button only
            // refreshes the timer.
            if (fullscreenListener != null) {
                fullscreenListener.onClick(v);
            }
            show();
        }
    }

    private class SeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Kept up with no timeout while dragging, and dragging stops setProgress and
            // ProgressTask from moving the thumb.
            show(0);
            dragging = true;
        }

        @Override
        public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
            if (fromUser && player != null) {
                // Maps the thumb back to milliseconds: value 250 of a 120,000 ms video seeks to
                // 30,000 ms. The player seeks on every change, not only on release.
                int position = (int) ((long) player.getDuration() * value / 1000L);
                player.seekTo(position);
                currentTime.setText(stringForTime(position));
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            dragging = false;
            // After the drag, resyncs with the player and restarts the normal timeout.
            setProgress();
            show();
        }
    }

    private class FadeOutTask implements Runnable {
        @Override
        public void run() {
            hide();
        }
    }

    /**
     * Moves the seek bar along once a second while the controls show and the video plays.
     */
    private class ProgressTask implements Runnable {
        @Override
        public void run() {
            setProgress();
            // Stops rescheduling once the bar is hidden, being dragged or paused. The
            // updatePausePlay call inside show() restarts it when the video plays.
            if (showing && !dragging && player != null && player.isPlaying()) {
                postDelayed(this, PROGRESS_PERIOD);
            }
        }
    }
}
