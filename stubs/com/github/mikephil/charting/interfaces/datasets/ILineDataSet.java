// Stand-in for MPAndroidChart (the chart library is not served; a renderer): what a line's data set answers.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet {
    int getEntryCount();

    int getEntryIndex(Entry e);

    /** The entry at index (getEntryForIndex). */
    Entry b(int index);
}
