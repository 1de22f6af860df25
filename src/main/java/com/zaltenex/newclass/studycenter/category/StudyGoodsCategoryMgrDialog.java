/*
 * Full-screen dialog fragment for managing the product categories of one subject: categories
 * cached on disk are split into those in the user's study plan, shown in a draggable grid, and the
 * rest, shown in a plain grid. Lifecycle order matters: onCreate registers with EventBus,
 * onCreateView inflates the binding and calls initViews, and onViewCreated runs initData, which
 * reads the disk cache and fills the lists, before setupRecyclerViews hands those lists to
 * adapters. Tapping a plan category reports it through CategorySelectListener and closes the
 * dialog. On dismiss, if the plan grid was rearranged, the merged list is reported. onDestroyView
 * unregisters from EventBus and closes the disk cache.
 */
package com.zaltenex.newclass.studycenter.category;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.sc.entity.SCGoodsProductCategory;
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.studycenter.category.adapter.GoodsCategoryAdapter;
import com.zaltenex.newclass.studycenter.category.cache.GoodsCategoryCache;
import com.zaltenex.newclass.studycenter.category.dragrecyclerview.DragRecyclerView;
import com.zaltenex.newclass.studycenter.category.dragrecyclerview.ItemGestureHelper;
import com.zaltenex.newclass.studycenter.studyplan.ChooseFitStudyPlanActivity;
import com.zaltenex.newclass.studycenter.studyplan.bean.ChooseFitStudyParams;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CategoryMgrDialogBinding;

import java.util.ArrayList;
import java.util.List;


public class StudyGoodsCategoryMgrDialog extends AppCompatDialogFragment implements View.OnClickListener {

    private CategoryMgrDialogBinding binding;
    private Context context;
    private List<SCGoodsProductCategorySort> studyPlanList = new ArrayList<>();                 // 已选学习计划列表
    private List<SCGoodsProductCategorySort> otherList = new ArrayList<>();                     // 其他科目列表
    private List<SCGoodsProductCategorySort> allList = new ArrayList<>();                     // 全部科目列表，从缓存中获取
    /**
     * Adapter for the plan grid; its moved flag records whether the user rearranged items and
     * decides whether onDismiss reports anything.
     */
    private GoodsCategoryAdapter studyPlanAdapter;
    private GoodsCategoryAdapter allCategoryAdapter;

    /**
     * planId, examAreaId and subjectId are only forwarded to ChooseFitStudyPlanActivity; subjectId
     * also forms both disk cache keys.
     */
    private long planId;
    private int examAreaId;
    private int subjectId;
    /**
     * Id of the currently chosen product; it is highlighted in the plan grid and passed back with
     * onCategoriesChanged.
     */
    private long goodsId;
    /**
     * True only when the cache holds the string "1" under the per-user has-study-plan key; it
     * controls the grid titles and which adjust-plan button shows.
     */
    private boolean hasStudyPlan;
    private SimpleDiskLruCache diskCache;
    private CategorySelectListener listener;

    /**
     * Only the context and ids are kept; the lists start empty and are filled from the disk cache
     * in initData.
     */
    public StudyGoodsCategoryMgrDialog(@NonNull Context context, long selectedId, int examAreaId,
                                       int subject, long plandId, List<SCGoodsProductCategorySort> studyPlanList) {
        super();
        this.context = context;
        this.studyPlanList.clear();
        this.otherList.clear();
        this.allList.clear();

        this.goodsId = selectedId;
        this.planId = plandId;
        this.examAreaId = examAreaId;
        this.subjectId = subject;
    }

    public StudyGoodsCategoryMgrDialog() {
    }


    /**
     * Resetting moved means onDismiss reports a new order only if the user drags again afterwards.
     */
    public void clearChangedFlag() {
        if (this.studyPlanAdapter != null) {
            this.studyPlanAdapter.moved = false;
        }
    }

    protected void initViews() {
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));
        int screenHeight = DensityUtils.getScreenHeight(getActivity());
        int screenWidth = DensityUtils.getScreenWidth(getActivity());
        if (screenHeight > 0 && screenWidth > 0) {
            ViewGroup.LayoutParams layoutParams = binding.ccDialogContainer.getLayoutParams();
            // Caps the container at the screen height minus 40dp; if dp2px(40) returns 120, a
            // 2000px screen gives 1880px. The cap is skipped when either screen dimension is not
            // positive.
            int maxHeight = screenHeight - DensityUtils.dp2px(getActivity(), 40.0F);
            layoutParams.height = maxHeight;
            binding.ccDialogContainer.setLayoutParams(layoutParams);
        }

        // 关闭
        binding.scIvSubjectMarClose.setOnClickListener(this);
        // Both adjust-plan buttons share one handler in onClick; refreshCategoryLists decides
        // which of them is visible.
        binding.scTvAdjustPrepareExamPlan1.setOnClickListener(this);
        binding.scTvAdjustPrepareExamPlan2.setOnClickListener(this);

        // 消费点击事件
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // do nothing
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the plan-choosing screen with the ids and all cached categories serialized to JSON
        // by Gson, then closes this dialog, which runs onDismiss as usual.
        if (id == R.id.sc_tv_adjust_prepare_exam_plan1 || id == R.id.sc_tv_adjust_prepare_exam_plan2) {
            ChooseFitStudyParams params = new ChooseFitStudyParams();
            params.setPosition(examAreaId);
            params.setMode(subjectId);
            params.setTimestamp(planId);
            params.setCategoriesJson(new com.google.gson.Gson().toJson(allList));
            ChooseFitStudyPlanActivity.start(getActivity(), params);
            dismiss();
        } else if (id == R.id.sc_iv_subject_mar_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView; onEvent is the EventBus handler
        // method.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CategoryMgrDialogBinding.inflate(inflater, container, false);
        // initViews reads the binding just created, so it must run after inflation.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {
            de.greenrobot.event.EventBus.getDefault().unregister(this);
        }
        if (this.diskCache != null) {
            // The cache is closed together with the view and then nulled, so a later onDestroyView
            // does not close it again.
            this.diskCache.close();
            this.diskCache = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Reports only when a listener is set and the plan grid was rearranged. The other
        // categories are appended to studyPlanList itself, so the listener gets plan entries first
        // and then the rest; plan [A,B] and others [C] give [A,B,C].
        if (listener != null && studyPlanAdapter != null && studyPlanAdapter.moved) {
            studyPlanList.addAll(otherList);
            listener.onCategoriesChanged(studyPlanList, goodsId);
        }
    }

    public void onEvent(EventData eventData) {
        switch (eventData.key) {
            case ON_STUDY_PLAN_CATRGORIES_CHANGE:
                getActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        if (getDialog() != null) {
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }

        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first because it fills studyPlanList and otherList, which
        // setupRecyclerViews hands to the adapters.
        initData();
        setupRecyclerViews();
    }

    private void setupRecyclerViews() {
        // 我的学习计划
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        binding.scRvSelectedPrepareExamSubject.setLayoutManager(gridLayoutManager);
        binding.scRvSelectedPrepareExamSubject.setHasFixedSize(false);
        // The adapter is constructed with true for the draggable plan grid and with false for the
        // other grid below.
        studyPlanAdapter = new GoodsCategoryAdapter(true);
        studyPlanAdapter.setCategories(studyPlanList);
        studyPlanAdapter.setSelectedId(goodsId);
        // Only the plan grid gets drag support and itemClickListener, which handles long presses
        // that start a drag and taps that select.
        binding.scRvSelectedPrepareExamSubject.setDragEnable(true)
                .setShowDragAnimation(true)
                .setDragAdapter(studyPlanAdapter)
                .setItemGestureListener(itemClickListener);

        // 其他分类
        GridLayoutManager otherCategoryLayoutMgr = new GridLayoutManager(context, 2);
        binding.scRvUnselectedPrepareExamSubject.setLayoutManager(otherCategoryLayoutMgr);
        binding.scRvUnselectedPrepareExamSubject.setHasFixedSize(false);
        allCategoryAdapter = new GoodsCategoryAdapter(false);
        allCategoryAdapter.setCategories(otherList);
        binding.scRvUnselectedPrepareExamSubject.setAdapter(allCategoryAdapter);
    }


    /**
     * Adds or clears FLAG_DIM_BEHIND on the dialog window, so the dialog must already exist.
     */
    private void setDimBehind(boolean enabled) {
        if (enabled) {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
    /**
     * Enabled clears FLAG_NOT_TOUCH_MODAL, so touches outside the window stay with this dialog;
     * disabled sets it, so those touches pass to the windows behind.
     */
    private void setTouchOutsideEnabled(boolean enabled) {
        if (enabled) {
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /**
     * Splits allList by isInStudyPlan into studyPlanList and otherList, keeping the cache order,
     * then adjusts titles and visibility.
     */
    private void refreshCategoryLists() {
        studyPlanList.clear();
        otherList.clear();

        for (SCGoodsProductCategorySort categorySort : allList) {
            if (categorySort.isInStudyPlan()) {
                studyPlanList.add(categorySort);
            } else {
                otherList.add(categorySort);
            }
        }

        // adjust layout
        if (otherList.size() == 0) {
            // With no other categories the unselected group is hidden, and the first adjust-plan
            // button appears only for users with a plan. Otherwise the group shows and that button
            // is hidden.
            binding.groupUnSelected.setVisibility(View.GONE);
            if (hasStudyPlan) {
                binding.scTvAdjustPrepareExamPlan1.setVisibility(View.VISIBLE);
            }
        } else {
            binding.groupUnSelected.setVisibility(View.VISIBLE);
            binding.scTvAdjustPrepareExamPlan1.setVisibility(View.GONE);
        }
        // Exactly one plan entry switches the title to the single-subject text and hides the
        // description.
        if (studyPlanList.size() == 1) {
            binding.scTvSelectedPrepareExamSubjectDesc.setVisibility(View.GONE);
            binding.scTvSelectedPrepareExamSubjectTxt.setText("当前备考科目");
        }
        // Runs last, so it overrides the branches above: without a plan the top grid is titled as
        // all subjects and the unselected group stays hidden whatever otherList holds.
        if (!hasStudyPlan) {
            // 显示全部科目
            binding.scTvSelectedPrepareExamSubjectTxt.setText("全部科目");
            binding.groupUnSelected.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // 允许返回键取消
        setCancelable(true);

        // The key is the uid and subjectId concatenated with the suffix; uid "42" and subject 7
        // give "427has_study_plan_service".
        String hasStudyPlanKey = String.format("%s%shas_study_plan_service", ServiceLocator.getAccountService().getUid(), subjectId);
        String cacheKey = GoodsCategoryCache.INSTANCE.getCacheKey(Integer.valueOf(subjectId));

        diskCache = new SimpleDiskLruCache(getActivity());
        // A missing key, or any value other than "1", leaves hasStudyPlan false.
        if (diskCache.contains(hasStudyPlanKey)) {
            String value = diskCache.getString(hasStudyPlanKey);
            if ("1".equals(value)) {
                hasStudyPlan = true;
            }
        }
        if (diskCache.contains(cacheKey)) {
            String cached = diskCache.getString(cacheKey);
            List<SCGoodsProductCategory> categories = GoodsCategoryCache.INSTANCE.parseCategoryList(cached);
            // A null or empty parse result leaves allList empty, so both grids start empty.
            if (null != categories && categories.size() != 0) {
                allList.addAll(categories);
            }
        }

        // Two-column spacing: even positions (left column) get 16dp on the left and 8dp on the
        // right, and odd positions get the mirror. Outer edges therefore get 16dp, the gap between
        // the columns gets 8+8=16dp, and each item gets 15dp on top.
        binding.scRvSelectedPrepareExamSubject.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int offset = DensityUtils.dp2px(getActivity(), 8.0F);
                int leftOffset = DensityUtils.dp2px(getActivity(), 16.0F);

                outRect.top = DensityUtils.dpToPxBySystem(15.0F);

                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition % 2 == 0) {
                    outRect.left = leftOffset;
                    outRect.right = offset;
                } else {
                    outRect.right = leftOffset;
                    outRect.left = offset;
                }
            }
        });
        // Same spacing rules as the plan grid above.
        binding.scRvUnselectedPrepareExamSubject.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int offset = DensityUtils.dp2px(getActivity(), 8.0F);
                int leftOffset = DensityUtils.dp2px(getActivity(), 16.0F);

                outRect.top = DensityUtils.dpToPxBySystem(15.0F);

                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition % 2 == 0) {
                    outRect.left = leftOffset;
                    outRect.right = offset;
                } else {
                    outRect.right = leftOffset;
                    outRect.left = offset;
                }
            }
        });

        refreshCategoryLists();
    }

    /**
     * Linear search of studyPlanList by category; it returns 0 both for a match at the first index
     * and when nothing matches.
     */
    private int indexOfCategory(int category) {
        for (int i = 0; i < studyPlanList.size(); i++) {
            if (category == studyPlanList.get(i).category) {
                return i;
            }
        }
        return 0;

    }

    ItemGestureHelper.OnItemGestureListener itemClickListener
            = new ItemGestureHelper.OnItemGestureListener() {

        @Override
        public void onItemLongPress(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position) {
            // A drag starts only at positions the adapter allows.
            if (((GoodsCategoryAdapter) recyclerView.getAdapter()).canDragAt(position)) {
                ((DragRecyclerView) recyclerView).startDragAtPosition(position);
            }
        }

        @Override
        public void onItemClick(RecyclerView recyclerView, RecyclerView.ViewHolder vh, int position,
                                float x, float y) {
            // Without a listener a tap neither reports nor closes. With one, the tapped category
            // is reported and the dialog is dismissed, which also runs onDismiss.
            if (listener != null) {
                GoodsCategoryAdapter.GoodsCategoryViewHolder categoryViewHolder = (GoodsCategoryAdapter.GoodsCategoryViewHolder) vh;
                listener.onCategorySelected(categoryViewHolder.getCategory());
                dismiss();
            }
        }
    };

    public void setListener(CategorySelectListener listener) {
        this.listener = listener;
    }


    /**
     * onCategorySelected fires on a tap; onCategoriesChanged fires on dismiss after a
     * rearrangement, with the merged list and goodsId.
     */
    public interface CategorySelectListener {
        void onCategorySelected(SCGoodsProductCategorySort category);
        void onCategoriesChanged(List<SCGoodsProductCategorySort> list, Long selectId);
    }
}
