/*
 * Stand-in for the playerbase video library's timer listener (shrunk name): a cover that
 * implements it hears the position, duration and buffered percent each second while playing.
 */
package playerbase.player;

public interface h {

    void a(int position, int duration, int bufferPercent);
}
