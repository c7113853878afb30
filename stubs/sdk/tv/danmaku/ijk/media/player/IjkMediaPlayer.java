/*
 * Stand-in for ijkplayer (a native player, not served): there are no native player libraries here
 * (the app's own player view plays through android.media.MediaPlayer), so loading them only marks
 * them loaded, and profiling only notes which library is being profiled.
 */
package tv.danmaku.ijk.media.player;

import android.util.Log;

public class IjkMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";
    private static boolean librariesLoaded;
    private static String profiledLibrary;

    /** loader null means the system loader; either way nothing native is there to load. */
    public static synchronized void loadLibrariesOnce(IjkLibLoader loader) {
        if (!librariesLoaded) {
            librariesLoaded = true;
            Log.d(TAG, "no native player libraries here; playback goes through android.media.MediaPlayer");
        }
    }

    public static synchronized void native_profileBegin(String libName) {
        profiledLibrary = libName;
        Log.d(TAG, "profile begin: " + libName);
    }

    public static synchronized void native_profileEnd() {
        Log.d(TAG, "profile end: " + profiledLibrary);
        profiledLibrary = null;
    }
}
