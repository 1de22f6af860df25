// Stand-in for the ViewPagerBottomSheet library's BottomSheetUtils (shrunk name b): a(pager) sets a
// pager up in a bottom sheet, so that the sheet lays itself out again when the page changes and
// finds the new page's scrolling view.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class b {

    private b() {
    }

    public static void a(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ViewParent parent = viewPager.getParent();
                while (parent instanceof View && !(parent instanceof CoordinatorLayout)) {
                    parent = parent.getParent();
                }
                if (parent instanceof CoordinatorLayout) {
                    ((CoordinatorLayout) parent).requestLayout();
                }
            }
        });
    }
}
