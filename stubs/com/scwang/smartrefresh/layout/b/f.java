// Stand-in for SmartRefreshLayout 1.x's RefreshFooter interface (shrunk name f): the callbacks a
// footer view gets from its layout. The stand-in layout draws no pull, so it makes none of these
// calls; a footer is laid out as a plain child.
package com.scwang.smartrefresh.layout.b;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.c.b;
import com.scwang.smartrefresh.layout.c.c;

public interface f {
    @NonNull
    View getView();

    @NonNull
    c getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** onInitialized */
    void a(@NonNull i kernel, int height, int extendHeight);

    /** onMoving */
    void a(boolean isDragging, float percent, int offset, int height, int extendHeight);

    /** onReleased */
    void b(@NonNull j refreshLayout, int height, int extendHeight);

    /** onStartAnimator */
    void a(@NonNull j refreshLayout, int height, int extendHeight);

    /** onFinish: how long the finish animation runs, in ms */
    int a(@NonNull j refreshLayout, boolean success);

    /** onHorizontalDrag */
    void a(float percentX, int offsetX, int offsetMax);

    /** isSupportHorizontalDrag */
    boolean d();

    /** onStateChanged */
    void a(@NonNull j refreshLayout, @NonNull b oldState, @NonNull b newState);

    /** setNoMoreData: whether the footer shows the no-more state */
    boolean d(boolean noMoreData);
}
