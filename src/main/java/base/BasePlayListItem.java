package base;

import android.os.Parcel;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A video of a play list: its URLs per definition and, once downloaded, the local file that is
 * played instead.
 */
public class BasePlayListItem extends SimplePlayListItem {

    private List<VideoDefinition> supportVideoDefinitions = new ArrayList<>();
    private String downloadedFilePath;

    public BasePlayListItem() {
    }

    protected BasePlayListItem(Parcel in) {
        setName(in.readString());
        setStartPlayPosition(in.readLong());
        downloadedFilePath = in.readString();
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            supportVideoDefinitions.add(new VideoDefinition(in.readInt(), in.readString()));
        }
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeLong(getStartPlayPosition());
        dest.writeString(downloadedFilePath);
        dest.writeInt(supportVideoDefinitions.size());
        for (VideoDefinition definition : supportVideoDefinitions) {
            dest.writeInt(definition.getDefinition());
            dest.writeString(definition.getUrl());
        }
    }

    public void addSupportVideoDefinition(VideoDefinition definition) {
        supportVideoDefinitions.add(definition);
    }

    public List<VideoDefinition> getSupportVideoDefinitions() {
        return supportVideoDefinitions;
    }

    public void setSupportVideoDefinitions(List<VideoDefinition> supportVideoDefinitions) {
        this.supportVideoDefinitions = supportVideoDefinitions;
    }

    public String getDownloadedFilePath() {
        return downloadedFilePath;
    }

    public void setDownloadedFilePath(String downloadedFilePath) {
        this.downloadedFilePath = downloadedFilePath;
    }

    /**
     * The downloaded file when there is one, else the URL of the given definition; null when the
     * item has no URL of that definition.
     */
    public String getPlayVideoUrl(int definition) {
        if (!TextUtils.isEmpty(downloadedFilePath)) {
            return downloadedFilePath;
        }
        for (VideoDefinition videoDefinition : supportVideoDefinitions) {
            if (videoDefinition.getDefinition() == definition) {
                return videoDefinition.getUrl();
            }
        }
        return null;
    }

    /** The downloaded file, else the first definition's URL. */
    public String getPlayVideoUrl() {
        if (!TextUtils.isEmpty(downloadedFilePath)) {
            return downloadedFilePath;
        }
        return supportVideoDefinitions.isEmpty() ? null : supportVideoDefinitions.get(0).getUrl();
    }

    /**
     * The URL a list row plays under the Wi-Fi-only setting: a row holds no lower definition for
     * mobile data, so it is the downloaded file, else the first definition's URL, either way.
     */
    public String getPlayVideoUrl(boolean wifiOnly) {
        return getPlayVideoUrl();
    }

    /** The definition whose URL is the given one, or 0. */
    public int getVideoDefinitionByUrl(String url) {
        for (VideoDefinition videoDefinition : supportVideoDefinitions) {
            if (TextUtils.equals(videoDefinition.getUrl(), url)) {
                return videoDefinition.getDefinition();
            }
        }
        return 0;
    }

    /** True when the item has a file or a URL to play. */
    public boolean isValidVideo() {
        return !TextUtils.isEmpty(getPlayVideoUrl());
    }

    /** The URL of the given definition (1 ultra, 2 HD, 3 SD), or null when the item has none. */
    public String getVideoUrlByDefinition(int definition) {
        for (VideoDefinition videoDefinition : supportVideoDefinitions) {
            if (videoDefinition.getDefinition() == definition) {
                return videoDefinition.getUrl();
            }
        }
        return null;
    }
}
