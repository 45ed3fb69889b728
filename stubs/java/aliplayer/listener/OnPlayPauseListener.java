/* Stand-in for the video player library (not served). */
package aliplayer.listener;

public interface OnPlayPauseListener {
    void onPause(boolean isPause);
}
