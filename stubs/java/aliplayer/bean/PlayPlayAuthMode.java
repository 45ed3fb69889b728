/* Stand-in for the video player library (not served): a video played with a play-auth token. */
package aliplayer.bean;

public class PlayPlayAuthMode {
    public final String vid;
    public final String playAuth;

    public PlayPlayAuthMode(String vid, String playAuth) {
        this.vid = vid;
        this.playAuth = playAuth;
    }
}
