package base;

/**
 * An entry of a play list: its name and the position playback starts from.
 */
public class SimplePlayListItem {

    private String name;
    private long startPlayPosition;
    protected String mDownloadUrl;
    protected String mDraftUrl;

    public String getDraftUrl() {
        return mDraftUrl;
    }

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
