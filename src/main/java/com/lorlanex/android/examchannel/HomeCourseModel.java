/*
 * Stores the ordered list of home sections together with the section type constants that the
 * adapter uses both as section types and as view types. Callers build the section list with
 * setSections, addSection and insertSection. Along with the list it carries a presenter reference,
 * an enabled flag and an activity entry.
 */
package com.lorlanex.android.examchannel;

import androidx.core.util.Pair;

import com.velrono.data.server.entity.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseModel {

    /**
     * Types 1 to 5 are the header sections counted by the adapter. Types 12 and 13 are not section
     * types: the adapter uses them only as view types for its trailing loading and footer slot.
     */
    public static final int SECTION_TYPE_BANNER = 1;
    public static final int SECTION_TYPE_FESTIVAL_BANNER = 2;
    public static final int SECTION_TYPE_CATEGORY = 3;
    public static final int SECTION_TYPE_GOODS_LIVE = 4;
    public static final int SECTION_TYPE_WECHAT_SALE = 5;
    public static final int SECTION_TYPE_MALL_TRAIL = 6;
    public static final int SECTION_TYPE_GOODS_CARD = 7;
    public static final int SECTION_TYPE_COUPON = 8;
    public static final int SECTION_TYPE_PLACEHOLDER = 9;
    public static final int SECTION_TYPE_RECOMMEND_GOODS = 10;
    public static final int SECTION_TYPE_MORE_LIVE = 11;
    public static final int SECTION_TYPE_LOADING_STATUS = 12;
    public static final int SECTION_TYPE_EMPTY = 13;
    public static final int SECTION_TYPE_VIDEO_SECTION = 14;

    /**
     * setSections stores the caller's list object itself, so later add and insert calls change
     * that same list.
     */
    private List<Pair<Integer, List<?>>> sections = new ArrayList<>(4);
    private HomeData presenter;
    private boolean enabled;
    private AppActivity appActivity;

    public void setSections(List<Pair<Integer, List<?>>> sections) {
        this.sections = sections;
    }

    public HomeData getCallback() {
        return presenter;
    }

    public List<Pair<Integer, List<?>>> getSections() {
        return sections;
    }

    public boolean hasLiveSection() {
        if (sections.size() > 0) {
            for (Pair<Integer, List<?>> integerListPair : sections) {
                // A live section whose data list is null does not count.
                if (integerListPair.first != null && integerListPair.first == SECTION_TYPE_GOODS_LIVE && integerListPair.second != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public int getLastSectionSize() {
        if (sections.size() > 0) {
            var pair = sections.get(sections.size() - 1);
            // Returns a size only when the last section is a recommend-goods section with data;
            // otherwise it returns 0.
            if (pair != null && pair.first != null && pair.first == SECTION_TYPE_RECOMMEND_GOODS && pair.second != null) {
                return pair.second.size();
            }
        }
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Takes a raw Pair, so an element type other than Integer and List is not caught when
     * compiling.
     */
    public void addSection(Pair section) {
        sections.add(section);
    }

    /**
     * An index outside 0..size fails as List.add(int, E) does.
     */
    public void insertSection(int index, Pair<Integer, List<?>> section) {
        sections.add(index, section);
    }

    public AppActivity getAppActivity() {
        return appActivity;
    }

    public void setAppActivity(AppActivity activity) {
        this.appActivity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPresenter(HomeData presenter) {
        this.presenter = presenter;
    }

}
