package base;

/**
 * A view that plays a video and reports where playback stands (read by the time keeper).
 */
public interface IVideoView {

    long getCurrentPosition();
}
