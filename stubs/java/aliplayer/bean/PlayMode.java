/* Stand-in for the video player library (not served): how a video is reached. */
package aliplayer.bean;

public enum PlayMode {
    URL, PLAYAUTH
}
