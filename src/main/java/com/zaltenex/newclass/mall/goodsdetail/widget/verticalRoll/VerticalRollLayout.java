/*
 * Shows a vertical ticker of distribution items, each an avatar and a description, that scrolls
 * upward one row at a time. setDataList resets the rows. With three or more items it lays out
 * three rows and starts a main-thread handler loop. Every 2000 ms the loop drops the top row once
 * four rows exist, returns that row to a small binding pool, appends the next item in cyclic order
 * and runs a 1000 ms animation that moves every row up one step and lowers its alpha. destroy
 * stops the loop and the running animation.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget.verticalRoll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Glide;
import com.velrono.data.server.goodsdetail.entity.GoodsDetailDistributionRollItem;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.binding.RollItemBinding;
import com.yy.android.educommon.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VerticalRollLayout extends LinearLayout {

    /**
     * 第一个初始透明度 10%
     */
    public static float ALPHA_LEVEL3 = 0.1F;

    /**
     * 第二个初始透明度 40%
     */
    public static float ALPHA_LEVEL2 = 0.4F;

    /**
     * 第三个初始透明度 75%
     */
    public static float ALPHA_LEVEL1 = 0.75F;

    /**
     * 单个子项的滚动高度
     */
    private float mTranslationY;

    /**
     * 单次动画执行时间
     */
    private static final int DEFAULT_FLIP_DURATION = 1000;

    private static final int DEFAULT_INTERVAL = 1000;

    private AnimatorSet mAnimatorSet;

    /**
     * 数据列表
     */
    private List<GoodsDetailDistributionRollItem> mDataList;

    /**
     * View复用机制
     */
    Pools.SimplePool<RollItemBinding> viewPool = new Pools.SimplePool<>(5);

    /**
     * Counts rows added since the last setDataList; taken modulo the list size it picks the next
     * item, so with 5 items the eighth add (count 7) shows item 7 % 5 = 2 and the list repeats
     * endlessly.
     */
    int addCountIndex = 0;

    /**
     * 处理新增子条目和动画的handler
     */
    private final Handler mHandler = new ScheduleHandler(this);

    public VerticalRollLayout(Context context) {
        this(context, null);
    }

    public VerticalRollLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The row step starts at 28 scaled pixels and is replaced later by a recycled row's measured
     * height.
     */
    public VerticalRollLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        //单个子项的滚动高度
        mTranslationY = 28 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Holds the layout only weakly, so pending delayed messages do not keep the view alive, and
     * ticks do nothing once it has been collected.
     */
    static class ScheduleHandler extends Handler {
        private final WeakReference<VerticalRollLayout> mDialogWeakReference;

        public ScheduleHandler(VerticalRollLayout currentView) {
            super(Looper.getMainLooper());
            mDialogWeakReference = new WeakReference<>(currentView);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mDialogWeakReference != null && mDialogWeakReference.get() != null) {
                VerticalRollLayout instent = mDialogWeakReference.get();
                if (msg.what == 0) {
                    //最后一个view完全消失，可以开始被回收
                    if (instent.getChildCount() == 4) {
                        // Four rows exist only after a tick has appended the hidden fourth row; by
                        // the next tick that animation is over (1000 ms run against a 2000 ms
                        // delay), so the top row, now at alpha 0, can be detached and its binding
                        // pooled.
                        View view = instent.getChildAt(0);
                        instent.removeView(view);
                        instent.viewPool.release(RollItemBinding.bind(view));
                    }
                }
                // Each tick appends a row, animates all rows, then schedules itself again, so the
                // loop runs until destroy or setDataList clears the queue.
                instent.addChild();
                instent.showAnimation();
                sendEmptyMessageDelayed(0, 2000);
            }
        }
    }

    /**
     * Appends one row for the next item in cyclic order; its starting alpha depends on the list
     * size and on how many rows already exist.
     */
    public void addChild() {
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }
        int currentIndex = addCountIndex % mDataList.size();
        RollItemBinding rollItemBinding = obtainView();
        GoodsDetailDistributionRollItem rollItem = mDataList.get(currentIndex);
        // A freshly inflated row has a measured height of 0, so only a pooled row that was laid
        // out before updates the scroll step to its real height.
        if (rollItemBinding.getRoot().getMeasuredHeight() > 0) {
            mTranslationY = rollItemBinding.getRoot().getMeasuredHeight() ;
        }
        Glide.with(getContext()).load(rollItem.getFaceUrl())
                .error(R.mipmap.default_ic_avatar)
                .into(rollItemBinding.avatar);
        rollItemBinding.description.setText(rollItem.getDescription());
        if (mDataList.size() == 1) {
            rollItemBinding.itemLayout.setAlpha(ALPHA_LEVEL1);
        } else if (mDataList.size() == 2) {
            if (getChildCount() == 0) {
                rollItemBinding.itemLayout.setAlpha(ALPHA_LEVEL2);
            } else {
                rollItemBinding.itemLayout.setAlpha(ALPHA_LEVEL1);
            }
        } else {
            // With three or more items, rows 0 to 2 start at 0.1, 0.4 and 0.75, and a fourth row
            // starts invisible so the next animation fades it in.
            if (getChildCount() == 0) {
                rollItemBinding.itemLayout.setAlpha(ALPHA_LEVEL3);
            } else if (getChildCount() == 1) {
                rollItemBinding.itemLayout.setAlpha(ALPHA_LEVEL2);
            } else if (getChildCount() == 2) {
                rollItemBinding.itemLayout.setAlpha(ALPHA_LEVEL1);
            } else {
                rollItemBinding.itemLayout.setAlpha(0F);
            }
        }
        addView(rollItemBinding.getRoot());
        ++addCountIndex;
    }


    /**
     * item移动动画
     *
     * @param view 目标移动节点
     * @return Animator
     */
    private ObjectAnimator getTranslationYAnimator(int index, View view) {
        // Always starts from 0, so a row left at -mTranslationY by the last tick jumps back down.
        // After the top row is removed the layout has already moved the other rows up one slot,
        // which offsets that jump when mTranslationY equals the row height.
        ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(view, "translationY", 0, -mTranslationY);
        fadeInOut.setDuration(DEFAULT_FLIP_DURATION);
        return fadeInOut;
    }

    /**
     * item 透明度变化动画
     *
     * @param view 目标item
     * @return Animator
     */
    private ObjectAnimator getAlphaYAnimator(int index, RollItemBinding view) {
        // Target alpha by row position: index 0 fades out to 0, indices 1 to 3 settle on 0.1, 0.4
        // and 0.75, and any higher index would end fully opaque.
        float endAlpha = 1.0F;
        if (index == 0) {
            endAlpha = 0.0F;
        } else if (index == 1) {
            endAlpha = ALPHA_LEVEL3;
        } else if (index == 2) {
            endAlpha = ALPHA_LEVEL2;
        } else if (index == 3) {
            endAlpha = ALPHA_LEVEL1;
        }
        final float finalEndAlpha = endAlpha;
        // Starts from the row's current alpha, so a new row fades from 0 to 0.75 while the row
        // above it steps from 0.75 to 0.4.
        ObjectAnimator fadeInOut = ObjectAnimator.ofFloat(view.itemLayout, "alpha", view.itemLayout.getAlpha(), finalEndAlpha);
        fadeInOut.setDuration(DEFAULT_FLIP_DURATION);
        return fadeInOut;
    }

    /**
     * 展示item移动动画
     */
    void showAnimation() {
        int itemCount = getChildCount();
        // A new set is built on every tick and kept in this field so destroy can cancel the latest
        // one.
        mAnimatorSet = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        for (int index = 0; index < itemCount; index++) {
            View itemView = getChildAt(index);
            Animator translateAnim = getTranslationYAnimator(index, itemView);
            ObjectAnimator alphaAnim = getAlphaYAnimator(index, RollItemBinding.bind(itemView));
            animators.add(translateAnim);
            animators.add(alphaAnim);
        }

        mAnimatorSet.playTogether(animators);
        mAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        mAnimatorSet.start();
    }

    /**
     * Cancels the latest animation and drops all queued ticks; rows already added stay where they
     * are.
     */
    public void destroy() {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private RollItemBinding obtainView() {
        RollItemBinding view = viewPool.acquire();
        if (view == null) {
            // Inflated without attaching, because addChild adds the root itself.
            view = RollItemBinding.inflate(LayoutInflater.from(getContext()), this, false);
        }else{
            Logger.debug(this,"  obtainView from  viewPool");
        }
        return view;
    }

    public void setDataList(List<GoodsDetailDistributionRollItem> datas) {
        this.mDataList = datas;
        // A null or empty list hides the view and returns before anything else is reset.
        if (mDataList == null || mDataList.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        if (mHandler != null) {
            // Clearing queued ticks first keeps an earlier loop from adding rows built from the
            // new list on its old schedule.
            mHandler.removeCallbacksAndMessages(null);
        }
        removeAllViews();
        addCountIndex = 0;
        setTranslationY(0);
        setVisibility(View.VISIBLE);
        // One or two items are shown as static rows, with no loop.
        if (mDataList.size() == 1) {
            addChild();
        } else if (mDataList.size() == 2) {
            addChild();
            addChild();
        } else {
            addChild();
            addChild();
            addChild();
            // Moves the whole layout down by one row step, the distance each tick moves the rows
            // up, then runs the first tick at once.
            setTranslationY(mTranslationY);
            mHandler.sendEmptyMessage(0);
        }
    }


}
