// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (shrunk name c.c): how a header or footer
// moves while the content is pulled; the stand-in layout lays every footer out in place.
package com.scwang.smartrefresh.layout.c;

public class c {
    /** FixedBehind */
    public static final c d = new c();
}
