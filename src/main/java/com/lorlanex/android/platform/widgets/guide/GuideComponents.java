package com.lorlanex.android.platform.widgets.guide;

/**
 * The views a guide shows beside its highlighted area.
 */
public class GuideComponents {

    /**
     * A layout shown below the highlighted area, at the given offset; anchor and fitPosition are
     * kept as the caller gives them.
     */
    public static class StudyLogView {
        public final int layoutId;
        public final int anchor;
        public final int fitPosition;

        public StudyLogView(int layoutId, int anchor, int fitPosition) {
            this.layoutId = layoutId;
            this.anchor = anchor;
            this.fitPosition = fitPosition;
        }
    }
}
