package cn.rentebex.ui.activity;

/**
 * Playback state hooks: prepare, start playing, and stop.
 */
public interface PlaybackListener {
    void onPrepare();
    void onPlay();
    void onStop2();
}
