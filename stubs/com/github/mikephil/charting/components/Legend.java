// Stand-in for MPAndroidChart (the chart library is not served; a renderer): the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
