/*
 * A footer view for the horizontal SmartRefresh layout. It inflates its own layout into this
 * ConstraintLayout and rotates itself 90 degrees. The a(i, int, int) callback stores the i it
 * receives. The b(j, int, int) callback passes b.None and then b.LoadFinish to that stored object;
 * if the j is a SmartRefreshImpl whose parent is a CustomRefreshHorizontal holding a listener, it
 * then calls that listener with the j 300 ms later. The remaining interface methods are empty or
 * return fixed values.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.scwang.smartrefresh.horizontal.SmartRefreshImpl;
import com.scwang.smartrefresh.layout.b.f;
import com.scwang.smartrefresh.layout.b.i;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.c;

public class DiscoverRecommendHorizontalFooter extends ConstraintLayout implements f {
    private TextView titleView;
    private ImageView iconView;

    /**
     * Null until a(i, int, int) runs, and b(j, int, int) does nothing while it is null.
     */
    private i refreshLayout;

    public DiscoverRecommendHorizontalFooter(Context context) {
        this(context, null);
    }

    public DiscoverRecommendHorizontalFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverRecommendHorizontalFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.discover_recommend_horizontal_footer, this);

        this.iconView = findViewById(R.id.footer_icon);
        this.titleView = findViewById(R.id.footer_title);

        // Applies the default 10 dp vertical padding only when neither the top nor the bottom
        // padding was set, and never in the layout editor.
        if (!isInEditMode() && getPaddingTop() == 0 && getPaddingBottom() == 0) {
            int ppp = DensityUtils.dp2px(10);
            setPadding(getPaddingLeft(), ppp ,getPaddingRight(), ppp);
        }

        // The whole view is rotated, so the top and bottom padding set above appear at its sides
        // on screen.
        setRotation(90);
    }

    @Override
    public void a(float percent, int offset, int extendHeight) {

    }

    @Override
    public void a(@NonNull i kernel, int height, int extendHeight) {
        this.refreshLayout = kernel;

        kernel.c().i(false);
    }

    @Override
    public void a(@NonNull j refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void b(@NonNull j refreshLayout, int height, int extendHeight) {
        if (this.refreshLayout != null) {
            this.refreshLayout.a(b.None);
            this.refreshLayout.a(b.LoadFinish);

            // Inside this method the name refreshLayout means the j parameter, which shadows the
            // field. This check, the cast and the listener call all use the parameter, not the
            // stored i.
            if (refreshLayout != null && refreshLayout instanceof SmartRefreshImpl) {
                ViewGroup group = (SmartRefreshImpl) refreshLayout;
                if (group.getParent() != null &&
                        group.getParent() instanceof CustomRefreshHorizontal) {
                    if (((CustomRefreshHorizontal) group.getParent()).getOnLoadMoreListener() != null) {
                        // The j is captured in a final local so the Runnable can use it. The
                        // parent and its listener are looked up again when the Runnable runs, 300
                        // ms later.
                        final j layout = refreshLayout;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((CustomRefreshHorizontal)((SmartRefreshImpl) layout).getParent())
                                        .getOnLoadMoreListener().a(layout);
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }

    @Override
    public int a(@NonNull j refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(@NonNull j refreshLayout, @NonNull b oldState, @NonNull b newState) {
        b state = b.ReleaseToLoad;
    }

    @Override
    @NonNull
    public c getSpinnerStyle() {
        return c.d;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean d(boolean enable) {
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }
}
