/* Stand-in for the video player library (not served): a video played from an address. */
package aliplayer.bean;

public class PlayUrlMode {
    public final String vid;
    public final String url;

    public PlayUrlMode(String vid, String url) {
        this.vid = vid;
        this.url = url;
    }
}
