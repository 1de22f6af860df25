/*
 * Shows a full-width popup holding a three-column grid of course actions (download video, download
 * material, optional homework, ask, evaluate) and forwards the tapped action to a
 * FuncActionListener. The constructor builds the item list from funcType, and the grid position
 * stored on each item view is later mapped back to a callback using that same funcType, so the
 * list order and the click switch must stay in step. Every close path goes through the overridden
 * dismiss, which on newer platforms animates the grid items away before the window really closes.
 */
package com.zaltenex.newclass.studycenter.coursedetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.GridSpacingItemDecoration;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailFuncPopup extends PopupWindow implements View.OnClickListener {

    private RecyclerView recyclerView;
    private FuncActionListener listener;
    /**
     * Selects the menu variant: 1 adds the homework item as the third entry, giving five items,
     * and any other value gives four.
     */
    private int funcType = 0;

    public CourseDetailFuncPopup(Context context, int funcType, FuncActionListener listener, int height) {
        super(context);

        this.listener = listener;
        this.funcType = funcType;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_course_detail_func_layout, null);
        //根布局
        ViewGroup rootView = contentView.findViewById(R.id.pop_course_detail_func_root_view);

        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels; //当前屏幕宽度
        int itemWidth = DensityUtils.dip2px(context, 65);
        // Splits the width left over after three fixed 65dp cells into four equal gaps, covering
        // the two edges and the two inner gutters; e.g. a 1080px screen at density 3 gives cells
        // of 195px and (1080 - 585) / 4 = 123px gaps, with integer division dropping the
        // remainder.
        int decorationSpace = (screenWidth - itemWidth * 3) / 4;
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(decorationSpace, true));

        List<FuncItem> funcItems = new ArrayList<>(funcType == 1 ? 5 : 4);
        funcItems.add(new FuncItem("下载视频", R.mipmap.course_detail_download_func_icon));
        funcItems.add(new FuncItem("下载资料", R.mipmap.ic_course_detail_download_material));

        if (funcType == 1) {
            funcItems.add(new FuncItem("课后作业", R.mipmap.course_detail_homework_func_icon));
        }
        funcItems.add(new FuncItem("我要提问", R.mipmap.course_detail_ask_func_icon));
        funcItems.add(new FuncItem("我要评价", R.mipmap.course_detail_evaluate_func_icon));

        FuncAdapter adapter = new FuncAdapter(funcItems);
        recyclerView.setAdapter(adapter);
        contentView.findViewById(R.id.pop_course_detail_close_func_view)
                .setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(height);

        // A non-null background, together with outside-touchable and focusable, lets a touch
        // outside the window or the back key close the popup.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        // Tapping the root area around the grid also closes the popup.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        // On KitKat and earlier the window closes at once without the exit animation.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            super.dismiss();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int itemCount = recyclerView.getLayoutManager().getItemCount();
            View item0 = layoutManager.getChildAt(0);
            // Every child slides down by the popup's height while fading from opaque to
            // transparent, all in one set, so the items leave together.
            AnimatorSet.Builder setBuilder = animatorSet.play(ObjectAnimator
                    .ofFloat(item0, "translationY", getHeight()))
                    .with(ObjectAnimator.ofFloat(item0, "alpha", 1.0f, 0f));

            for (int i = 1; i < itemCount; i++) {
                View childView = layoutManager.getChildAt(i);
                setBuilder
                        .with(ObjectAnimator.ofFloat(childView, "translationY", getHeight()))
                        .with(ObjectAnimator.ofFloat(childView, "alpha", 1.0f, 0f));
            }

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Calls the PopupWindow implementation directly, because calling this class's
                    // dismiss would start the exit animation again.
                    CourseDetailFuncPopup.super.dismiss();
                }
            });

            try {
                animatorSet.start();
            } catch (Exception e) {
                // If the animation cannot start, the window is still closed so the popup never
                // stays stuck on screen.
                CourseDetailFuncPopup.super.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pop_course_detail_close_func_view) {
            dismiss();
        }
    }

    /**
     * One grid cell: a label and the drawable shown above it.
     */
    private static class FuncItem {
        String title;
        @DrawableRes
        int iconRes;

        FuncItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    private class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {
        private List<FuncItem> items;

        private FuncAdapter(List<FuncItem> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public FuncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FuncViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_detail_menu, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FuncViewHolder holder, int position) {
            FuncItem item = items.get(position);
            holder.nameView.setText(item.title);
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                    0, item.iconRes, 0, 0);
            // Stores the adapter position on the view so the click handler can tell which action
            // was tapped.
            holder.nameView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        class FuncViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            public FuncViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = (TextView) itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // Closes the popup (with its exit animation) before running the chosen
                        // action.
                        dismiss();
                        switch (position) {
                            case 0:
                                //下载视频
                                listener.onDownloadVideoClick();
                                break;
                            case 1:
                                //下载资料
                                listener.onDownloadMaterialClick();
                                break;
                            // Position 2 is homework only in the five-item list; in the four-item
                            // list the homework entry is absent and 2 is ask.
                            case 2:
                                if (funcType == 1) {
                                    //课后作业
                                    listener.onHomeworkClick();
                                } else {
                                    //我要提问
                                    listener.onAskClick();
                                }
                                break;
                            // Likewise position 3 is ask when homework is present and evaluate
                            // otherwise; position 4 exists only in the five-item list.
                            case 3:
                                if (funcType == 1) {
                                    //我要提问
                                    listener.onAskClick();
                                } else {
                                    //我要评价
                                    listener.onEvaluateClick();
                                }
                                break;
                            case 4:
                                //我要评价
                                listener.onEvaluateClick();
                                break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the popup as a drop-down under the given view.
     */
    public void showBelowAnchor(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Receives the action chosen in the popup, with one callback per menu entry.
     */
    public interface FuncActionListener {
        void onEvaluateClick();

        void onDownloadVideoClick();

        void onHomeworkClick();

        void onDownloadMaterialClick();

        void onAskClick();
    }
}
