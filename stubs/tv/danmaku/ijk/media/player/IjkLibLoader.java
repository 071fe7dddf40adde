// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkLibLoader (custom loader of the native libraries).
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
}
