package base;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a play list and the position of the item being played; moving to the next or previous
 * item moves that position.
 */
public class PlayListController<T extends SimplePlayListItem> {

    private List<T> playList = new ArrayList<>();
    private int currentPlayPosition;

    public void setPlayList(List<T> playList) {
        this.playList = playList != null ? playList : new ArrayList<T>();
    }

    public List<T> getPlayList() {
        return playList;
    }

    public int getCurrentPlayPosition() {
        return currentPlayPosition;
    }

    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }

    public T getCurrentPlayItem() {
        return itemAt(currentPlayPosition);
    }

    /** The item after the current one, without moving to it. */
    public T findNextPlayItem() {
        return itemAt(currentPlayPosition + 1);
    }

    /** Moves to the next item and returns it; null at the list's end. */
    public T getNextPlayItem() {
        T item = itemAt(currentPlayPosition + 1);
        if (item != null) {
            currentPlayPosition++;
        }
        return item;
    }

    /** Moves to the previous item and returns it; null at the list's start. */
    public T getPreviousPlayItem() {
        T item = itemAt(currentPlayPosition - 1);
        if (item != null) {
            currentPlayPosition--;
        }
        return item;
    }

    private T itemAt(int position) {
        return position >= 0 && position < playList.size() ? playList.get(position) : null;
    }
}
