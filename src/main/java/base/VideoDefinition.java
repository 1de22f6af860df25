package base;

/**
 * One definition of a video and its URL: 1 super (HD), 2 high (MD), 3 standard (SD).
 */
public class VideoDefinition {

    private int definition;
    private String url;

    public VideoDefinition(int definition, String url) {
        this.definition = definition;
        this.url = url;
    }

    public int getDefinition() {
        return definition;
    }

    public String getUrl() {
        return url;
    }
}
