/*
 * Stand-in for the playerbase video library's player state getter (shrunk name): the player's
 * state, whether it buffers, and its download speed.
 */
package playerbase.receiver;

public interface j {

    int getState();

    boolean isBuffering();

    long getNetSpeed();
}
