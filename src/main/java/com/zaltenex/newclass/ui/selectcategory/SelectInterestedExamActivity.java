/*
 * Screen where the user picks interested exams, up to two, from grouped rows of tags. Categories
 * come from the launching intent when present, otherwise from ExamSelectPresenterImpl. Each row's
 * tag adapter hands its flow layout the shared selectedIds set, and every tag click rebinds all
 * rows so the two-item limit and greyed tags are recomputed across groups. Confirming stores the
 * set in PrefStore and, for a logged-in user, sends it through CategoryPresenter, whose error
 * callback shows a retry toast. Skipping, or confirming as a guest, goes straight home.
 */
package com.zaltenex.newclass.ui.selectcategory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.UserCategoryRes;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.appstat.ExaminationStat;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.home.category.CategoryPresenter;
import com.zaltenex.newclass.ui.home.category.UserCategoryContract;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.MultiTagFlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;
import org.jetbrains.annotations.NotNull;

public class SelectInterestedExamActivity extends ModuleBaseActivity implements ExamSelectContract.ExamSelectView, UserCategoryContract.UserCategoryView {

    private static final String KEY_EXAM_INTENT_LIST = "extra_exam_intent_model_list";
    private static final String KEY_EXAM_INTENT_SELECTED_ID = "extra_exam_intent_selected_id";

    /**
     * Preloaded rows passed by start; when non-empty they are shown instead of loading from the
     * presenter.
     */
    ArrayList<ExamCategory2> intentExamList;
    /**
     * Exam id passed by start; when positive, that exam is greyed out and cannot be picked, and
     * the default 0 turns this off.
     */
    int selectedExamId;

    protected ArrayList<ExamCategory2> examItems = new ArrayList<>(0);
    protected RecyclerView.Adapter adapter;
    TextView skipView;
    protected Button okButton;
    protected ExamSelectPresenterImpl presenter;
    private CategoryPresenter categoryPresenter;
    /**
     * Ids of picked exam categories in pick order; every tag adapter returns this field from
     * getSelectedSet, and onCreate may swap it for the stored set before any adapter is bound.
     */
    public LinkedHashSet<Integer> selectedIds = new LinkedHashSet<>();

    private Group bottomGroup;
    private ImageView backImage;

    /**
     * The list goes in as a Serializable extra, so every ExamCategory2 in it, children included,
     * is serialized into the intent.
     */
    public static void start(Context from, ArrayList<ExamCategory2> intentExamList,
                             int selectedExamId) {
        Intent intent = new Intent(from, SelectInterestedExamActivity.class);
        intent.putExtra(KEY_EXAM_INTENT_LIST, intentExamList);
        intent.putExtra(KEY_EXAM_INTENT_SELECTED_ID, selectedExamId);

        from.startActivity(intent);
    }

    @Override
    public void showCategories(List<ExamCategory2> examCategories) {
        // Appends rather than replaces, so each call adds rows; a null list still triggers a
        // refresh. The adapter must already exist.
        if (examCategories != null) examItems.addAll(examCategories);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(Throwable error) {
        Logger.error(this, error);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // The bottom group, hidden while loading, comes back once loading ends; the null check
        // covers calls made before onCreate has found it.
        if (bottomGroup != null) bottomGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView() {
        // Treated here as the end of a successful save: the dialog goes away, a success toast
        // shows and the screen leaves for home.
        LoadingDialogUtils.dismissLoadingDialog();
        ToastUtil.showMessage(this, "感兴趣考试保存成功");
        jumpToHome();
    }

    @Override
    public void showSaveError(Throwable e) {
    }

    @Override
    public void onSaveSuccess() {
    }

    @Override
    public void onUserCategoryError(Throwable e) {
        Logger.error(this, e);
        // Stays on this screen after the failure toast so the user can confirm again.
        LoadingDialogUtils.dismissLoadingDialog();
        ToastUtil.showMessage(this, "感兴趣考试保存失败，请重试");
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        if (bottomGroup != null) bottomGroup.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks check this, so results that arrive after finish() are ignored.
        return !isFinishing();
    }

    @Override
    public void onUserCategorySuccess(UserCategoryRes.UserCategoryListBean userCategoryListBean) {

    }

    @Override
    public void onUserCategoryFailure(Throwable reason) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        readIntentExtras();
        initView();

        // A non-empty stored selection from PrefStore replaces the empty default, so earlier picks
        // show as selected, and the button starts enabled only when something is selected. This
        // must follow initView, which assigns okButton.
        LinkedHashSet<Integer> interestedExamIds = PrefStore.getInstance().getInterestedExamIds();
        if (interestedExamIds != null && interestedExamIds.size() > 0) {
            selectedIds = interestedExamIds;
        }
        if (selectedIds != null && selectedIds.size() > 0) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }

        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        bottomGroup = findViewById(R.id.bottom_group);
        // Set before loadInitialData, which can trigger the loading view.
        mLoadingDataStatusView = findViewById(R.id.loading_status_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        final RecyclerView.ItemDecoration dividerDecoration = new ListDividerDecoration(this,
                1,
                R.drawable.shape_select_intent_list_divider);
        recyclerView.addItemDecoration(dividerDecoration);
        // The adapter must exist before loadInitialData, because preloaded rows reach
        // showCategories synchronously and it calls notifyDataSetChanged.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        // Built before loadInitialData, which calls loadCategories on it when no rows were passed
        // in.
        presenter = new ExamSelectPresenterImpl(DaoProvider.getInstance().getQaCategoryDao(),
                this, DataApiFactory.getInstance().getServerApi(), getAssets(),
                SimpleDiskLruCache.createDefault(getApplicationContext()));
        presenter.onDetach();

        categoryPresenter = new CategoryPresenter();
        categoryPresenter.onAttach(this);

        loadInitialData();
    }

    /**
     * Overridable hooks: subclasses can change the layout, adapter, initial data and extras, but
     * the layout must still contain the ids looked up in onCreate and initView.
     */
    protected int getLayoutId() {
        return R.layout.activity_select_interested_exam;
    }

    @NotNull
    protected RecyclerView.Adapter createAdapter() {
        return new ExamAdapter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDetach();
        if (categoryPresenter != null) categoryPresenter.onDetach();
    }

    /**
     * Uses the intent's rows when there are any; otherwise it asks the presenter, whose result
     * arrives later through showCategories.
     */
    protected void loadInitialData() {
        if (intentExamList != null && intentExamList.size() > 0) {
            showCategories(intentExamList);
        } else {
            presenter.loadCategories();
        }
    }

    protected void readIntentExtras() {
        // Unchecked cast; it is null when no list was passed, which loadInitialData handles. A
        // missing id reads as 0.
        intentExamList = (ArrayList<ExamCategory2>) getIntent().getSerializableExtra(KEY_EXAM_INTENT_LIST);
        selectedExamId = getIntent().getIntExtra(KEY_EXAM_INTENT_SELECTED_ID, 0);
    }

    @NotNull
    protected void initView() {
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked(v);
            }
        });

        backImage = findViewById(R.id.iv_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Skip goes home without storing the current selection, unlike the back arrow, which only
        // closes this screen.
        skipView = findViewById(R.id.tv_skip);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToHome();
            }
        });
    }

    protected void onOkClicked(View v) {
        // setInterestedExamIds stores the set and returns it as JSON, which is the payload sent to
        // the server for a logged-in user; guests keep only the local copy and go straight home.
        String interestedExamJSONString =
                PrefStore.getInstance().setInterestedExamIds(selectedIds);
        if (SessionHelper.isLoggedIn()) {
            categoryPresenter.updateUserCategory(SessionHelper.getToken(),
                    2,
                    interestedExamJSONString);
        } else {
            jumpToHome();
        }
    }

    private void jumpToHome() {
        // The stat reads the stored ids, so after a confirm it reflects the new selection, and
        // after a skip whatever was stored before.
        ExaminationStat.trackExaminationSelection(SelectInterestedExamActivity.this,
                "选择感兴趣的考试",
                PrefStore.getInstance().getFirstIntentExamId(),
                PrefStore.getInstance().getInterestedExamIds());
        EventBus.getDefault().post(EventData.create(EventType.ON_JUMP_TO_HOME));
        Intent intent = new Intent(SelectInterestedExamActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        SelectInterestedExamActivity.this.finish();
    }

    /**
     * Decides which tags are greyed out. With selectedExamId 5 and selectedIds {3, 7}: id 5 is
     * always blocked, 3 stays pickable because it is already chosen, and 9 is blocked because two
     * are chosen; with selectedIds {3}, 9 is pickable. Null entries in the set are skipped.
     */
    private boolean isUnselectable(int categoryId) {
        //传入的意向考试置灰不可选；已选满两个时，其余未选中的考试也不可选
        if (selectedExamId > 0 && categoryId == selectedExamId) {
            return true;
        }
        if (selectedIds == null || selectedIds.size() != 2) {
            return false;
        }

        for (Integer selectedId : selectedIds) {
            if (selectedId == null) continue;
            if (selectedId == categoryId) return false;
        }

        return true;
    }

    private class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ItemViewHolder> {

        /**
         * A pick in one row changes which tags are allowed in every row, so the whole list is
         * rebound after each tag click.
         */
        private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                adapter.notifyDataSetChanged();
                return false;
            }
        };
        /**
         * Uses the shared selectedIds rather than selectPosSet, which covers only this row, so the
         * button reflects picks in all rows.
         */
        private TagFlowLayout.OnSelectListener tagSelectListener = new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(TagFlowLayout parent, Set<Integer> selectPosSet) {
                okButton.setEnabled(!selectedIds.isEmpty());
            }
        };

        @Override
        public int getItemCount() {
            return examItems.size();
        }

        @Override
        public void onBindViewHolder(@NonNull final ItemViewHolder holder, final int position) {
            final ExamCategory2 examCategory = examItems.get(position);
            holder.groupNameView.setText(examCategory.groupName);
            holder.nameView.getPaint().setFakeBoldText(true);
            // Rows from single-category groups have no category name, so their name and divider
            // are hidden; both branches set visibility because holders are recycled.
            if (TextUtils.isEmpty(examCategory.categoryName)) {
                holder.nameView.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.lineView.setVisibility(View.VISIBLE);
                holder.nameView.setText(examCategory.categoryName);
            }

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    holder.flowLayout.getLayoutParams();
            // The last row gets a larger bottom margin (105dp against 25dp); both cases are set
            // because a recycled holder may keep the other value.
            if (position == getItemCount() - 1) {
                layoutParams.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 105.0F);
            } else {
                layoutParams.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 25.0F);
            }
            holder.flowLayout.setLayoutParams(layoutParams);
            // A new TagAdapter over this row's children is made on every bind; its methods close
            // over the shared selectedIds.
            holder.flowLayout.setTag(examCategory);
            holder.flowLayout.setAdapter(new TagAdapter<ExamCategory2>(examCategory.children) {
                @Override
                public boolean isSetSelected(int position, ExamCategory2 examCategory) {
                    // A tag shows as selected whenever its id is in the shared set, whichever row
                    // it was picked in.
                    return selectedIds.contains(examCategory.categoryId);
                }

                @Override
                public boolean isEnable(int pos) {
                    ExamCategory2 examCategory = getItem(pos);
                    if (examCategory == null)
                        return true;
                    // Disabled exactly when isUnselectable says so, which keeps it in step with
                    // the grey text in getView.
                    return !isUnselectable(examCategory.categoryId);
                }

                @Override
                public void onUnableClicked(int pos, boolean curIsSetSelected) {
                    super.onUnableClicked(pos, curIsSetSelected);
                }

                @Override
                public int getIdByPosition(int position) {
                    return getItem(position).categoryId;
                }

                @Override
                public int getPositionById(int id) {
                    // Linear search over the row's tags; an id not in this row, or an empty row,
                    // maps to position 0.
                    if (mTagDatas != null && mTagDatas.size() > 0) {
                        for (int i = 0; i < mTagDatas.size(); i++) {
                            if (mTagDatas.get(i).categoryId == id) {
                                return i;
                            }
                        }
                    }
                    return 0;
                }

                @Override
                public View getView(FlowLayout parent, int position, ExamCategory2 examCategory) {
                    // Tags are inflated fresh on each call, so only the selectable branch needs to
                    // set enabled; blocked tags get a fixed grey instead of the color state list.
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_intent_exam, null);
                    tv.setText(examCategory.categoryName);
                    if (isUnselectable(examCategory.categoryId)) {
                        tv.setTextColor(Color.parseColor("#ACACAC"));
                    } else {
                        tv.setTextColor(parent.getContext().getResources().getColorStateList(R.color.text_intent_exam));
                        tv.setEnabled(true);
                    }

                    return tv;
                }

                @Override
                public String getTitleString() {
                    // Uses the row's examCategory from onBindViewHolder, not a tag, since the
                    // parameter names in the other methods shadow it.
                    return examCategory.categoryName;
                }

                @Override
                public LinkedHashSet<Integer> getSelectedSet() {
                    // Hands the flow layout the activity's own set, not a copy, so every row sees
                    // the same selection.
                    return selectedIds;
                }
            });
        }


        @Override
        @NonNull
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_interested_exam, parent, false));
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView groupNameView;
            TextView nameView;
            ImageView lineView;
            MultiTagFlowLayout flowLayout;

            ItemViewHolder(View itemView) {
                super(itemView);
                groupNameView = itemView.findViewById(R.id.tv_group_name);
                nameView = itemView.findViewById(R.id.tv_name);
                lineView = itemView.findViewById(R.id.iv_line);
                flowLayout = itemView.findViewById(R.id.flow_exam);
                flowLayout.setOnTagClickListener(tagClickListener);
                flowLayout.setOnSelectListener(tagSelectListener);
                // Caps selections at two, matching the two-item rule in isUnselectable, and sets
                // the remove-earliest option for when that cap is reached.
                flowLayout.setMaxSelectCount(2);
                flowLayout.setRemvoeEarliestWhenUpToMax(true);
                flowLayout.setShouldAlginLeft(true);
            }
        }
    }
}
