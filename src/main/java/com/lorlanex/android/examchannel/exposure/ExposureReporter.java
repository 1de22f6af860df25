/*
 * Packs one exposure record of seat, control and strategy fields into a map and sends it as an
 * "AppChannelExposure" event through the trackEvent method inherited from StatAgent. Each call
 * builds a new map and sends exactly one event.
 */
package com.lorlanex.android.examchannel.exposure;

import com.lorlanex.android.platform.stat.StatAgent;

import java.util.HashMap;
import java.util.Map;

public class ExposureReporter extends StatAgent {

    public static void reportExposure(String belongSeat, String controlType,
                                      String controlTitle, long controlBelongId,
                                      int strategId, String strategName,
                                      String strategBelongExam, int strategSortNum) {
        // Keys match the parameter names; the int and long values are boxed into the map, and null
        // strings are stored as given.
        Map<String, Object> data = new HashMap<>(8);
        data.put("belongSeat", belongSeat);
        data.put("controlType", controlType);
        data.put("controlTitle", controlTitle);
        data.put("controlBelongId", controlBelongId);
        data.put("strategId", strategId);
        data.put("strategName", strategName);
        data.put("strategBelongExam", strategBelongExam);
        data.put("strategSortNum", strategSortNum);
        trackEvent(null, "AppChannelExposure", data);
    }
}
