/*
 * Holds the current page's stat context in one shared instance and forwards the older static event
 * calls to StatAgent2.record under their own method names. onPageStart and onPageEnd must pair:
 * onPageEnd clears the page only when it names the page last started, so a late end from a page
 * already replaced leaves the newer page in place. The belong page, belong seat and seat number
 * are plain fields that callers set and read, and nothing here clears them.
 */
package com.lorlanex.android.platform.stat;

/**
 * The older analytics entry points and the current page's stat context (page, seat, position).
 * Events go to the same log as StatAgent2's.
 */
public class StatAgent {

    private static final StatAgent INSTANCE = new StatAgent();

    private String currentPage;
    private String belongPage;
    private String belongSeat;
    private String seatNum;

    protected StatAgent() {}

    public static StatAgent getInstance() {
        return INSTANCE;
    }

    /**
     * Each static call below is recorded under its own name, and record drops a leading Context.
     */
    public static void onEvent(Object... args) {
        StatAgent2.record("onEvent", args);
    }

    public static void onButtonClick(Object... args) {
        StatAgent2.record("onButtonClick", args);
    }

    public static void onClick(Object... args) {
        StatAgent2.record("onClick", args);
    }

    public static void onEnterLive(Object... args) {
        StatAgent2.record("onEnterLive", args);
    }

    public static void onOpenReportFromTool(Object... args) {
        StatAgent2.record("onOpenReportFromTool", args);
    }

    public static void onOpenStudyReport(Object... args) {
        StatAgent2.record("onOpenStudyReport", args);
    }

    public static void trackEvent(Object... args) {
        StatAgent2.record("trackEvent", args);
    }

    public static void trackListLoad(Object... args) {
        StatAgent2.record("trackListLoad", args);
    }

    public static void trackPaperEvent(Object... args) {
        StatAgent2.record("trackPaperEvent", args);
    }

    public void onPageStart(String page) {
        currentPage = page;
    }

    /**
     * For example, start A, start B, end A keeps B, and end B then clears it to null; a null page
     * never clears anything.
     */
    public void onPageEnd(String page) {
        if (page != null && page.equals(currentPage)) {
            currentPage = null;
        }
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getPageName() {
        return currentPage;
    }

    public void setBelongPage(String belongPage) {
        this.belongPage = belongPage;
    }

    public String getBelongPage() {
        return belongPage;
    }

    public void setBelongSeat(String belongSeat) {
        this.belongSeat = belongSeat;
    }

    public String getBelongSeat() {
        return belongSeat;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getSeatNum() {
        return seatNum;
    }
}
