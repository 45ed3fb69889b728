/* Stand-in for the video player library (not served). */
package aliplayer.listener;

public interface OnPlayCompleteListener {
    void onComplete();
}
