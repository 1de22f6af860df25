// Stand-in for the html parser library's element: one piece of rich text, either text ("text",
// "tag") or a picture ("img") with its address and size.
package com.app.utils.htmlparser;

import java.io.Serializable;

public class HtmlElement implements Serializable {
    private final String type;
    private final String src;
    private final String content;
    private final long width;
    private final long height;

    public HtmlElement(String type, String src, String content, long width, long height) {
        this.type = type;
        this.src = src;
        this.content = content;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof HtmlElement)) {
            return false;
        }
        HtmlElement e = (HtmlElement) o;
        return java.util.Objects.equals(type, e.type) && java.util.Objects.equals(src, e.src)
                && java.util.Objects.equals(content, e.content) && width == e.width && height == e.height;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, src, content, width, height);
    }

    @Override
    public String toString() {
        return type + ":" + (src != null ? src : content);
    }
}
