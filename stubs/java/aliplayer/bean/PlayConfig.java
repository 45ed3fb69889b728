/* Stand-in for the video player library (not served): what to play and how. */
package aliplayer.bean;

public class PlayConfig {
    public final PlayMode playMode;
    public final Object mode;

    public PlayConfig(PlayMode playMode, Object mode) {
        this.playMode = playMode;
        this.mode = mode;
    }
}
