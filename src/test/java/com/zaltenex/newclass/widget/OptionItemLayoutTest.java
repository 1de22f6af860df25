/*
 * Mimics XML inflation of the option layout: construct it, add two text views as declared
 * children, then call onFinishInflate through reflection. Afterwards the layout has four children.
 * The two text views sit at indices 1 and 2, and a plain View is at index 3, so extra children
 * surround the declared ones.
 */
package com.zaltenex.newclass.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class OptionItemLayoutTest {

    /** As the inflater builds it from XML: the constructor, the declared children, then onFinishInflate. */
    @Test
    public void childrenDeclaredInXmlSitBetweenTheDividers() throws Exception {
        OptionItemLayout layout = new OptionItemLayout(RuntimeEnvironment.getApplication());
        TextView first = new TextView(layout.getContext());
        TextView second = new TextView(layout.getContext());
        layout.addView(first);
        layout.addView(second);
        // onFinishInflate is protected on View, so calling it outside an inflater needs reflection
        // and setAccessible.
        Method finished = View.class.getDeclaredMethod("onFinishInflate");
        finished.setAccessible(true);
        finished.invoke(layout);

        assertEquals(4, layout.getChildCount());
        assertEquals(1, layout.indexOfChild(first));
        assertEquals(2, layout.indexOfChild(second));
        // An exact class match: the last child is a bare View, not a subclass.
        assertEquals(View.class, layout.getChildAt(3).getClass());
    }
}
