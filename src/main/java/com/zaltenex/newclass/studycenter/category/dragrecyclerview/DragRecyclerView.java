/*
 * RecyclerView that lets its rows be reordered by dragging through an ItemTouchHelper, with a
 * grow-and-shrink animation while an item is held. setDragAdapter must be called to install the
 * adapter: it attaches the touch helper, which forwards drop checks and moves to the DragAdapter.
 * Long press does not start a drag; callers begin one with startDrag or startDragAtPosition, and a
 * drag runs only while dragEnable is true. XML attributes or the setters control dragging and the
 * animation, and both default to on.
 */
package com.zaltenex.newclass.studycenter.category.dragrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.studycenter.R;

/**
 * 支持拖拽效果的 RecyclerView, adapter 需要实现 {@link DragAdapter} 接口
 */
public class DragRecyclerView extends RecyclerView {
    /**
     * Shared by all rows: scales from 1 to 1.1 around the view centre, and dropAnimation reverses
     * it.
     */
    private ScaleAnimation pickUpAnimation = new ScaleAnimation(1, 1.1f, 1, 1.1f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private ScaleAnimation dropAnimation = new ScaleAnimation(1.1f, 1, 1.1f, 1,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    private DragAdapter dragAdapter;
    private boolean showDragAnimation;
    private boolean dragEnable;

    /**
     * Reports drags to the DragAdapter; it is active only after setDragAdapter attaches it to this
     * view.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            // ItemTouchHelper calls this with IDLE and a null holder when a drag ends, so the
            // state check also keeps the animation away from a null view.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && showDragAnimation) {
                playPickUpAnimation(viewHolder.itemView);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Restores full opacity after any fading done in onChildDraw.
            viewHolder.itemView.setAlpha(1f);
            if (showDragAnimation) {
                playDropAnimation(viewHolder.itemView);
            }
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Returning 0 blocks every drag, including those requested through startDrag.
            if (!dragEnable) return 0;

            int dragFlags = 0;
            // Grid rows may move in four directions and other layouts only up and down; swipe
            // flags are always 0.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, ViewHolder current, ViewHolder target) {
            // Only the target row's permission is checked.
            return dragAdapter.canDropAt(target.getAdapterPosition());
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags therefore start only through startDrag or startDragAtPosition.
            return false;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            dragAdapter.onItemMove(from, to);
            // Returning true makes ItemTouchHelper treat the move as done; the adapter must report
            // the move itself, for example with notifyItemMoved.
            return true;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {

        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                // Alpha falls linearly with horizontal distance: with a 400 px wide row and a dX
                // of 100, alpha is 0.75.
                float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                viewHolder.itemView.setAlpha(alpha);
                viewHolder.itemView.setTranslationX(dX);
            } else {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }
    });

    public DragRecyclerView(Context context) {
        super(context);

        readAttributes(context, null);
    }

    public DragRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragRecyclerView);
            // Missing attributes default to true, matching the branch used when no attributes are
            // given.
            dragEnable = typedArray.getBoolean(R.styleable.DragRecyclerView_drag_enable, true);
            showDragAnimation = typedArray.getBoolean(R.styleable.DragRecyclerView_show_drag_animation, true);
            typedArray.recycle();
        } else {
            dragEnable = true;
            showDragAnimation = true;
        }
    }

    public DragRecyclerView setShowDragAnimation(boolean showDragAnimation) {
        this.showDragAnimation = showDragAnimation;
        return this;
    }

    public DragRecyclerView setDragEnable(boolean dragEnable) {
        this.dragEnable = dragEnable;
        return this;
    }

    public DragRecyclerView setDragAdapter(DragAdapter adapter) {
        // The DragAdapter must also be a RecyclerView.Adapter, since it is installed as this
        // view's adapter.
        if (!(adapter instanceof Adapter)) {
            throw new IllegalArgumentException();
        }

        dragAdapter = adapter;
        // Attaching here means the callback never runs while dragAdapter is still null.
        itemTouchHelper.attachToRecyclerView(this);
        super.setAdapter((Adapter) dragAdapter);
        return this;
    }

    public DragRecyclerView setItemGestureListener(ItemGestureHelper.OnItemGestureListener listener) {
        ItemGestureHelper.attach(this, listener);
        return this;
    }

    public void startDrag(ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    public void startDragAtPosition(int position) {
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are covered too; the row must
        // currently be laid out, otherwise nothing happens.
        if (layoutManager instanceof LinearLayoutManager) {
            View itemView = ((LinearLayoutManager) layoutManager).findViewByPosition(position);
            if (itemView != null) {
                ViewHolder viewHolder = getChildViewHolder(itemView);
                if (viewHolder != null) {
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        }
    }

    private void playPickUpAnimation(final View view) {
        view.setAnimation(pickUpAnimation);
        // fillAfter keeps the row enlarged after the 200 ms until the drop animation replaces it.
        pickUpAnimation.setFillAfter(true);
        pickUpAnimation.setDuration(200);
        pickUpAnimation.start();
    }

    private void playDropAnimation(final View view) {
        view.setAnimation(dropAnimation);
        dropAnimation.setFillAfter(true);
        dropAnimation.setDuration(400);
        // Clearing the animation at its end leaves the view at normal size with no animation
        // attached; the listener is replaced on every drop.
        dropAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dropAnimation.start();
    }
}
