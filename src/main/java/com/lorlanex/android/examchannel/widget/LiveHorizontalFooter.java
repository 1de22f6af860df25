/*
 * A custom view, inflated from a layout and rotated 90 degrees, that answers the callbacks of
 * interface f. a(i, int, int) must run first because it stores the kernel, and b(j, int, int) does
 * nothing until that kernel is set. Once it is set, b moves the kernel to None and then
 * LoadFinish. If the layout is a SmartRefreshImpl inside a CustomRefreshHorizontal that has a
 * load-more listener, b also calls that listener with the same layout 300 ms later. The other
 * callbacks are empty or return fixed values.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.pullrefresh.CustomRefreshHorizontal;
import com.scwang.smartrefresh.horizontal.SmartRefreshImpl;
import com.scwang.smartrefresh.layout.b.f;
import com.scwang.smartrefresh.layout.b.i;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.c;

public class LiveHorizontalFooter extends ConstraintLayout implements f {

    /**
     * Looked up once in the constructor. The setter guards against null in case the inflated
     * layout lacks this id.
     */
    TextView verticalText;
    /**
     * This is null until a(i, int, int) is called. While it is null, b(j, int, int) returns
     * without doing anything.
     */
    private i refreshKernel;

    public LiveHorizontalFooter(Context context) {
        this(context, null);
    }

    public LiveHorizontalFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveHorizontalFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_mall_live_horizontal_footer, this);
        verticalText = findViewById(R.id.tv_vertical_text);

        // The 10dp default applies only when neither top nor bottom padding was given, so padding
        // set in XML is kept. It is skipped in the layout editor.
        if (!isInEditMode() && getPaddingTop() == 0 && getPaddingBottom() == 0) {
            int paddingVertical = DensityUtils.dp2px(10.0F);
            setPadding(getPaddingLeft(), paddingVertical, getPaddingRight(), paddingVertical);
        }
        // Positive rotation turns the whole view a quarter turn clockwise about its pivot, which
        // by default is its centre.
        setRotation(90);
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public int a(@NonNull j refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void a(@NonNull j refreshLayout, int headerHeight, int extendHeight) {

    }

    @Override
    public void b(@NonNull j refreshLayout, int headerHeight, int extendHeight) {
        Log.e("TAG", "LiveHorizontalFooter onReleased:" + refreshLayout.getState());
        if (refreshKernel != null) {
            // The kernel is set to None first and then to LoadFinish, so each call ends in the
            // LoadFinish state.
            refreshKernel.a(b.None);
            refreshKernel.a(b.LoadFinish);
            // The listener is called only when the layout is a SmartRefreshImpl whose direct
            // parent is a CustomRefreshHorizontal with a listener set.
            if (refreshLayout != null && refreshLayout instanceof SmartRefreshImpl && refreshLayout != null) {
                final SmartRefreshImpl smartRefreshImpl = (SmartRefreshImpl) refreshLayout;
                if (smartRefreshImpl.getParent() != null && smartRefreshImpl.getParent() instanceof CustomRefreshHorizontal) {
                    if (((CustomRefreshHorizontal) smartRefreshImpl.getParent()).getOnLoadMoreListener() != null) {
                        // When the runnable runs 300 ms later, it fetches the parent and its
                        // listener again instead of reusing the ones checked here.
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((CustomRefreshHorizontal) smartRefreshImpl.getParent()).getOnLoadMoreListener().a(refreshLayout);
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    @Override
    public void a(@NonNull i kernel, int height, int extendHeight) {
        // Keeps the kernel so that b(j, int, int) can change its state later. The chained call on
        // the kernel runs each time this callback fires.
        refreshKernel = kernel;
        kernel.c().i(false);
    }

    @Override
    public void a(@NonNull j refreshLayout, @NonNull b oldState, @NonNull b newState) {

    }

    @Override
    public void a(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean d() {
        // Returns false no matter what.
        return false;
    }

    @Override
    public boolean d(boolean noMoreData) {
        return false;
    }

    @Override
    public void a(boolean fromDragging, float percent, int offset, int footerHeight, int extendHeight) {

    }
    @NonNull
    @Override
    public c getSpinnerStyle() {
        // Returns the constant c.d on every call.
        return c.d;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Does nothing if the text view was not found during inflation.
     */
    public void setVerticalTextViewText(String verticalTextViewText) {
        if (verticalText != null) {
            verticalText.setText(verticalTextViewText);
        }
    }
}
