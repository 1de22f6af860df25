package com.zaltenex.edu.components.viewstate;

import lib.live.base.model.Orientation;

/**
 * The classroom's current screen orientation, for parts that are not told of each change.
 */
public class OrientationHelper {
    private static Orientation orientation = Orientation.None;

    public static void setOrientation(Orientation orientation) {
        OrientationHelper.orientation = orientation;
    }
}
