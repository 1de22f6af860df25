/*
 * A ListView subclass whose two constructors only pass through, so it behaves exactly as ListView
 * does.
 */
package com.zaltenex.newclass.widget.tree.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class TreeViewList extends ListView {

    public TreeViewList(Context context) {
        // Built in code, it takes the attribute constructor's path with no attributes.
        this(context, null);
    }

    public TreeViewList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
