package com.lorlanex.android.liveplatform;

public class LiveTimeUtils {

    private static final long ONE_HOUR_MILLIS = 3600000;


    private static final long HALF_HOUR_MILLIS = 1800000;

    /**
     * 在直播时间范围内返回 true,以开播前30分钟至结束后1小时为区间
     *
     * @param liveStartTime 直播开始时间
     * @param liveEndTime   直播结束时间
     * @return 在直播时间范围内返回true，否则返回false，
     */
    public static boolean isWithinLiveWindow(long liveStartTime, long liveEndTime) {
        //当前时间
        long daily = System.currentTimeMillis();
        return daily >= getLiveStartTime(liveStartTime) && daily <= getLiveEndTime(liveEndTime)
                ;
    }

    /**
     * 在回播时间范围内返回 true,以开播前30分钟到结束后1小时 为 回播的区间
     *
     * @param liveStartTime 直播开始时间
     * @param liveEndTime   直播结束时间
     * @return 在回播时间范围内返回 true，否则返回false，
     */
    public static boolean isWithinPlaybackWindow(long liveStartTime, long liveEndTime) {
        //当前时间
        long daily = System.currentTimeMillis();
        return daily >= getPlaybackStartTime(liveStartTime) && daily < getPlaybackEndTime(liveEndTime)
                ;
    }

    /**
     * 当前是否在直播结束+1小时 之后，是则返回 true
     *
     * @param liveEndTime 直播结束时间
     * @return 直播结束之后+1小时时返回 true
     */
    public static boolean isAfterLiveEnd(long liveEndTime) {
        long daily = System.currentTimeMillis();
        return daily > getLiveEndTime(liveEndTime);
    }

    /**
     * 当前是否在回播结束+1小时 之后，是则返回 true
     *
     * @param liveEndTime 直播结束时间
     * @return 回播结束之后+1小时时返回 true
     */
    public static boolean isAfterPlaybackEnd(long liveEndTime) {
        long daily = System.currentTimeMillis();
        return daily > getPlaybackEndTime(liveEndTime);
    }

    /**
     * 直播结束结束时间+1 小时
     *
     * @param liveEndTime 直播结束时间
     * @return 直播结束时间加一小时
     */
    public static long getLiveEndTime(long liveEndTime) {
        return liveEndTime + ONE_HOUR_MILLIS;
    }

    /**
     * 直播开播前一半小时
     *
     * @param liveStartTime 直播开始时间
     * @return 获取直播开播前一半小时
     */
    public static long getLiveStartTime(long liveStartTime) {
        return liveStartTime - HALF_HOUR_MILLIS;
    }

    /**
     * 回播结束后一个小时
     *
     * @param liveEndTime 直播结束时间
     * @return 回播结束时间
     */
    public static long getPlaybackEndTime(long liveEndTime) {
        return liveEndTime + ONE_HOUR_MILLIS;
    }

    /**
     * 回播提前半小时
     *
     * @param liveStartTime 直播开始时间
     * @return 回播开播前一半小时
     */
    public static long getPlaybackStartTime(long liveStartTime) {
        return liveStartTime - HALF_HOUR_MILLIS;
    }



}
