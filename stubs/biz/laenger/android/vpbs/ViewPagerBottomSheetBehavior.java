// Stand-in for the ViewPagerBottomSheet library's behavior (shrunk names as the code calls them):
// material's BottomSheetBehavior under that name, b(view) = from, c(state) = setState,
// a(hideable) = setHideable.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> b(V view) {
        return (ViewPagerBottomSheetBehavior<V>) BottomSheetBehavior.from(view);
    }

    public void c(int state) {
        setState(state);
    }

    public void a(boolean hideable) {
        setHideable(hideable);
    }
}
