/*
 * Plays one video URI at a time in a MediaPlayer drawn on a child SurfaceView, letterboxed to the
 * video's aspect ratio, with a VideoControllerView pinned to the bottom edge. setVideoPath opens a
 * fresh player and prepares it asynchronously. currentState follows what the player has reached,
 * while targetState records what the screen asked for, so a start() or seek made during
 * preparation is carried out in onPrepared. The surface callbacks and openVideo each attach the
 * display, so either may come first. Player callbacks update the state and the controller, and the
 * controller drives the view back through start, pause, seekTo and the position getters.
 */
package cn.rentebex.videoview.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * The app's video player view: a SurfaceView showing an android.media.MediaPlayer, with the
 * VideoControllerView laid over its bottom edge. The video keeps its aspect ratio inside the view.
 * A tap on the view shows or hides the controller.
 */
public class IjkVideoView extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * Values shared by currentState and targetState. Only PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED count as a playback state in which the player may be queried or
     * controlled.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    private final SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    private VideoControllerView controller;
    private Uri uri;

    /**
     * What the MediaPlayer has actually reached, moved by openVideo, the control methods and the
     * player callbacks.
     */
    private int currentState = STATE_IDLE;
    /**
     * The state asked for by the screen; start() before the player is prepared is kept here and
     * carried out once it is.
     */
    private int targetState = STATE_IDLE;
    /**
     * Position in ms to seek to once prepared. 0 means none, so a seek to the very start is not
     * kept.
     */
    private int seekWhenPrepared;
    /**
     * Size reported by the player. It is 0 until known, which leaves onMeasure filling the whole
     * view.
     */
    private int videoWidth;
    private int videoHeight;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        // The holder callbacks below hand the surface to the player when it is created and take it
        // back when it is destroyed.
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setVideoPath(String path) {
        uri = Uri.parse(path);
        // A new source starts from its beginning, dropping any seek kept for the previous one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
    }

    public void setMediaController(VideoControllerView controller) {
        // Only one controller stays attached; the previous one leaves the view tree before the new
        // one joins.
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void openVideo() {
        if (uri == null) {
            return;
        }
        // Frees any earlier player but keeps targetState, so a start() asked before the path was
        // set still plays once prepared.
        release(false);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        videoWidth = 0;
        videoHeight = 0;
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            // With no surface yet, surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            // A bad URI or unreadable source ends in the error state at once, through the same
            // path as a player error, so the controller hides.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        // Recorded even while the player is still preparing; onPrepared then calls start() again.
        targetState = STATE_PLAYING;
        if (controller != null) {
            controller.updatePausePlay();
        }
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        // Also replaces a pending PLAYING target, so a pause during preparation keeps the video
        // from starting.
        targetState = STATE_PAUSED;
        if (controller != null) {
            controller.updatePausePlay();
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    int getDuration() {
        // Returns -1 when nothing is prepared; the controller only moves its seek bar for a
        // duration above 0.
        return isInPlaybackState() ? mediaPlayer.getDuration() : -1;
    }

    int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            // Before preparation the position is kept here and applied in onPrepared.
            seekWhenPrepared = msec;
        }
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            // Clearing both states means a later setVideoPath does not start playing on its own.
            targetState = STATE_IDLE;
        }
    }

    /**
     * Frees the player; with clearTargetState a start() asked for earlier is forgotten too.
     */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    /**
     * Fits the video into the new size of the view after an orientation change.
     */
    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    /**
     * Same as updateLayout, as is refreshLayout.
     */
    public void resetLayout() {
        updateLayout();
    }

    public void refreshLayout() {
        updateLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Letterbox: the side that would overflow is cut down to keep the video's aspect ratio.
        if (videoWidth > 0 && videoHeight > 0) {
            // For a 1080 x 1080 view and a 1920 x 1080 video, 1920*1080 is more than 1080*1080, so
            // the height becomes 1080*1080/1920 = 607 and the width stays 1080. A taller video
            // narrows the width instead.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        // Only the surface gets the fitted size. The frame keeps its full measured size, and
        // FrameLayout centres the surface by its CENTER gravity.
        surfaceView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the press toggles the controller, and only once a video is prepared.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isInPlaybackState() && controller != null) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        // Consuming every event keeps the rest of the gesture here instead of passing it to the
        // views behind.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Set first so that seekTo and start below see a playback state and act on the player,
        // rather than storing the request again.
        currentState = STATE_PREPARED;
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        requestLayout();
        if (seekWhenPrepared != 0) {
            seekTo(seekWhenPrepared);
        }
        if (targetState == STATE_PLAYING) {
            start();
        }
        if (controller != null) {
            controller.updatePausePlay();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Both states move to completed, so a pending start is not replayed. show(0) leaves the
        // controls up with no timeout for a replay.
        currentState = STATE_PLAYBACK_COMPLETED;
        targetState = STATE_PLAYBACK_COMPLETED;
        if (controller != null) {
            controller.show(0);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        currentState = STATE_ERROR;
        targetState = STATE_ERROR;
        if (controller != null) {
            controller.hide();
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The new dimensions re-run onMeasure's letterbox fit.
        videoWidth = width;
        videoHeight = height;
        requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The display stays detached until the next surfaceCreated, so the player is not left
        // drawing to a destroyed surface.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
