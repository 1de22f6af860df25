package com.lorlanex.android.platform.stat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stat event built step by step: its type, its source and the page it is reported from.
 * Reporting records it through {@link StatAgent2} (no analytics SDK in the build).
 */
public final class StatEvent {

    private StatEvent() {}

    /** An event of a page's list click: the page and list it comes from and an extra note. */
    public static class Builder {
        private int type;
        private String source;
        private String extra;
        private final java.util.List<String> labels = new java.util.ArrayList<>();

        Builder(int type) {
            this.type = type;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /** The event as JSON: its type, source, labels and extra. */
        public String build() {
            try {
                return new JSONObject().put("type", type).put("source", source)
                        .put("labels", new org.json.JSONArray(labels)).put("extra", extra).toString();
            } catch (JSONException e) {
                return "{}";
            }
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        /** Adds one label of the click, in order: the page first, then the element. */
        public Builder addLabel(String label) {
            labels.add(label);
            return this;
        }

        /** Records the click with its labels and the given extra. */
        public void commit(String extra) {
            this.extra = extra;
            StatAgent2.record("StatEvent.click", new Object[]{type, source, labels, extra});
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }
    }

    /** A new event of type 0 to fill in; setType changes the type. */
    public static Builder builder() {
        return new Builder(0);
    }

    /** A new event to fill in. */
    public static Source getInstance() {
        return new Source();
    }

    /** A new event to fill in; the same as getInstance(). */
    public static Source create() {
        return new Source();
    }

    /** One event: its type, source and the page it comes from. */
    public static class Source {
        private int type;
        private int source;
        private String sourceName;

        public Source setType(int type) {
            this.type = type;
            return this;
        }

        public Source setSource(int source) {
            this.source = source;
            return this;
        }

        /** The page the event comes from, without reporting it yet. */
        public Source setPageName(String pageName) {
            this.sourceName = pageName;
            return this;
        }

        public String getSourceName() {
            return sourceName;
        }

        /** A click event of the given type, filled in by its builder. */
        public Builder newBuilder(int type) {
            return new Builder(type);
        }

        /** Reports the event from the given page. */
        public void report(String pageName) {
            sourceName = pageName;
            StatAgent2.record("StatEvent", new Object[]{type, source, pageName});
        }

        /** Reports the event from the given page; the same as report(). */
        public void track(String pageName) {
            report(pageName);
        }

        public String toJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("type", type);
                json.put("source", source);
                json.put("sourceName", sourceName);
            } catch (JSONException ignored) {
                // put only fails on non-finite numbers
            }
            return json.toString();
        }
    }
}
