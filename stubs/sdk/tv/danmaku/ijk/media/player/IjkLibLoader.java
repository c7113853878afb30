/* Stand-in for ijkplayer (a native player, not served): loads the player's native libraries by name. */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
