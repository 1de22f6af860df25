package base;

/**
 * An entry of a play list: its name and the position playback starts from.
 */
public class SimplePlayListItem {

    private String name;
    private long startPlayPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getStartPlayPosition() {
        return startPlayPosition;
    }

    public void setStartPlayPosition(long startPlayPosition) {
        this.startPlayPosition = startPlayPosition;
    }
}
