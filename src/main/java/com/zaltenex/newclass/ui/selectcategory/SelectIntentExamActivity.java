/*
 * Lets the user pick exam-intent categories from a grouped list and saves the choice. onCreate
 * restores earlier picks from PrefStore into selectedCategories, builds the list, and has
 * ExamSelectPresenterImpl load the groups, which arrive through showCategories. Each row is a
 * group whose child tags sit in a TagFlowLayout, and the adapter's listeners keep
 * selectedCategories within one group's tags. The confirm button writes the ids back to PrefStore.
 * A logged-in user's choice is then saved through the presenter, with onSaveSuccess or
 * showSaveError reporting the outcome; otherwise the screen moves on directly, and the
 * extra_from_start flag decides where.
 */
package com.zaltenex.newclass.ui.selectcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.appstat.ExaminationStat;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.utils.IntSet;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.ListDividerDecoration;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagView;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

@RouterUri(path = "/selectIntentExam")
public class SelectIntentExamActivity extends ModuleBaseActivity implements ExamSelectContract.ExamSelectView {
    /**
     * Groups shown by the adapter, read by position; showCategories appends to it.
     */
    private ArrayList<ExamCategory2> categories = new ArrayList<>(0);
    /**
     * Ids of the chosen child categories, seeded from PrefStore in onCreate and rewritten by
     * selectListener; isSetSelected reads it to mark tags.
     */
    private IntSet selectedCategories = new IntSet();

    private IntentExamAdapter adapter;
    private ExamSelectPresenterImpl presenter;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView backImage;

    private Button confirmButton;
    /**
     * True when the screen is a step of the startup flow, which hides back navigation and changes
     * where confirming leads.
     */
    private boolean fromStartFlow;

    /**
     * Reports the activity as usable until it starts finishing.
     */
    @Override
    public boolean isActive() {
        return !isFinishing();
    }

    /**
     * A null list leaves the data unchanged but still refreshes the adapter; any other list is
     * appended to what is already held.
     */
    @Override
    public void showCategories(List<ExamCategory2> categories) {
        if (categories != null) {
            this.categories.addAll(categories);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError(Throwable e) {
        Logger.error(this, e);
        showLoadErrorView(e);
    }

    public void showLoadErrorView(Throwable e) {
        if (mLoadingDataStatusView != null) {
            mLoadingDataStatusView.showErrorViewByThrowable(e);
        }
    }

    @Override
    public void showSaveError(Throwable e) {
        Logger.error(this, e);
        LoadingDialogUtils.dismiss();
        ToastUtil.showSimpleMessage(this, "考试意向保存失败，请重试");
    }

    /**
     * In the startup flow the home screen opens with CLEAR_TOP; otherwise the caller receives
     * RESULT_OK. Either way this screen finishes.
     */
    @Override
    public void onSaveSuccess() {
        LoadingDialogUtils.dismiss();

        ToastUtil.showSimpleMessage(this, "考试意向保存成功");

        if (fromStartFlow) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_intent_exam);

        Intent intent = getIntent();
        // Defaults to false, so start() without the extra opens the settings variant.
        fromStartFlow = intent.getBooleanExtra("extra_from_start", false);

        confirmButton = (Button) findViewById(R.id.btn_ok);

        backImage = (ImageView) findViewById(R.id.iv_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle);
        mLoadingDataStatusView = (LoadingDataStatusView) findViewById(R.id.loading_status_layout);
        // Tapping the status view retries the category load, for instance after showLoadErrorView
        // displayed an error.
        mLoadingDataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCategories();
            }
        });

        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.root_constraintlayout);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The startup flow offers no way back and the button reads as a next step; otherwise back
        // is shown and the button reads as done.
        if (fromStartFlow) {
            backImage.setVisibility(View.GONE);
            ((View) backImage.getParent()).setVisibility(View.GONE); // its word goes with it
            confirmButton.setText("下一步");
        } else {
            backImage.setVisibility(View.VISIBLE);
            confirmButton.setText("完成");
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Persisting happens first, so PrefStore and the ON_CHANGE_SECOND_CATEGORY_ID
                // event are updated before the login check; a result of 0 means nothing was
                // selected.
                int categoryId = saveSelectedCategories();
                if (categoryId == 0) {
                    ToastUtil.showSimpleMessage(view.getContext(), "请选择您的考试意向");
                    return;
                }


                String from = fromStartFlow ? "选择考试意向" : "个人信息 ";
                // The cast types the null argument so the call binds to the overload taking a
                // LinkedHashSet.
                ExaminationStat.trackExaminationSelection(SelectIntentExamActivity.this, from, categoryId + "", (LinkedHashSet) null);

                // A logged-in user's choice is saved through the presenter, and navigation then
                // waits for onSaveSuccess.
                if (SessionHelper.isLoggedIn()) {
                    presenter.saveIntention(categoryId);
                } else {
                    // A guest in the startup flow gets home data cached for the first selected id.
                    // One selection goes straight home, while several open
                    // SelectInterestedExamActivity. For toArray giving [12, 15], the cache uses 12
                    // and the next screen receives the categories and 12.
                    if (fromStartFlow) {
                        int firstSelectId = 0;
                        if (selectedCategories != null && selectedCategories.size() > 0) {
                            if (selectedCategories.toArray() != null) {
                                int[] intents = selectedCategories.toArray();
                                firstSelectId = intents[0];
                                MyIntentService.startCacheHomeData(getApplicationContext(), firstSelectId);
                            }
                        }

                        if (selectedCategories != null && selectedCategories.size() == 1) {
                            goToHome();
                        } else {
                            SelectInterestedExamActivity.start(SelectIntentExamActivity.this,
                                    categories, firstSelectId);
                        }
                        // Zero animation ids suppress the transition animation when switching
                        // screens.
                        overridePendingTransition(0, 0);
                    } else {
                        // For a guest outside the startup flow the selection is already in
                        // PrefStore, so the screen just closes.
                        finish();
                    }
                }
            }
        });

        // Registered so that onEvent receives ON_JUMP_TO_HOME; it is unregistered in onDestroy.
        EventBus.getDefault().register(this);

        Set<String> intentExamIds = PrefStore.getInstance().getIntentExamIds();
        if (intentExamIds != null && intentExamIds.size() > 0) {
            for (String id : intentExamIds) {
                // Stored ids are strings, and Integer.valueOf throws NumberFormatException for any
                // that is not a decimal integer.
                selectedCategories.add(Integer.valueOf(id).intValue());
            }
            // The button starts enabled only when earlier picks exist; selectListener updates it
            // from then on.
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new ListDividerDecoration(this, RecyclerView.VERTICAL, R.drawable.shape_select_intent_list_divider));
        adapter = new IntentExamAdapter();
        recyclerView.setAdapter(adapter);

        // The presenter is built and attached before the first load so that results have a view to
        // reach.
        presenter = new ExamSelectPresenterImpl(
                DaoProvider.getInstance().getQaCategoryDao(),
                this,
                DataApiFactory.getInstance().getServerApi(),
                getAssets(),
                SimpleDiskLruCache.createDefault(getApplicationContext()));
        presenter.onAttach(this);

        loadCategories();
    }

    private void loadCategories() {
        presenter.loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Reverses the EventBus registration and the presenter attach done in onCreate.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * EventBus delivers posted EventData here by its onEvent naming convention; only
     * ON_JUMP_TO_HOME is handled, and it closes this screen.
     */
    public void onEvent(EventData event) {
        switch (event.key) {
            case ON_JUMP_TO_HOME:
                finish();
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //从启动流程进入时拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && fromStartFlow) {
            // Returning true consumes the key, so the startup flow cannot be left with back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the activities above an existing HomeActivity instance, then closes this screen.
     */
    private void goToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectIntentExamActivity.class));
    }

    public static void startWithFlag(Context context, boolean fromStartFlow) {
        context.startActivity(createIntent(context, fromStartFlow));
    }

    /**
     * Carries the startup-flow flag that onCreate reads; startWithFlag launches this intent
     * directly.
     */
    public static Intent createIntent(Context context, boolean fromStartFlow) {
        Intent intent = new Intent(context, SelectIntentExamActivity.class);
        intent.putExtra("extra_from_start", fromStartFlow);
        return intent;
    }

    /**
     * Writes the selection to PrefStore as strings, posts ON_CHANGE_SECOND_CATEGORY_ID and returns
     * the first id from toArray. An empty selection returns 0 and touches neither the prefs nor
     * the event bus. Example: ids [7, 9] store {"7", "9"} and return 7.
     */
    private int saveSelectedCategories() {
        int size = selectedCategories.size();
        if (size == 0) {
            return 0;
        }
        Set<String> newValues = new HashSet<>(size);
        int[] ids = selectedCategories.toArray();

        for (int i = 0; i < size; i ++) {
            newValues.add(String.valueOf(ids[i]));
        }

        PrefStore.getInstance().setIntentExamIds(newValues);
        EventBus.getDefault().post(new EventData(EventType.ON_CHANGE_SECOND_CATEGORY_ID));

        return ids[0];
    }

    /**
     * Renders one row per group, each with a TagFlowLayout of that group's children; all rows
     * share the two listeners.
     */
    private class IntentExamAdapter extends RecyclerView.Adapter<IntentExamAdapter.IntentExamViewHolder> {
        /**
         * The tag layout that received the last click, kept so its tags can be cleared when the
         * user moves to another group.
         */
        private TagFlowLayout selectedLayout;
        private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A click in a different group unchecks every tag of the previous group, so
                // selection stays within one group.
                if (selectedLayout != null && selectedLayout != parent) {
                    clearTagSelection(selectedLayout);
                }
                selectedLayout = (TagFlowLayout) parent;
                // Rebinding every row reapplies isSetSelected against selectedCategories.
                adapter.notifyDataSetChanged();
                return false;
            }
        };

        @Override
        public int getItemCount() {
            return categories.size();
        }

        private TagFlowLayout.OnSelectListener selectListener = new TagFlowLayout.OnSelectListener() {

            @Override
            public void onSelected(TagFlowLayout parent, Set<Integer> selectPosSet) {
                // onBindViewHolder stored the row's group as the layout tag, and the selected
                // positions index into its children.
                ExamCategory2 item = (ExamCategory2) parent.getTag();
                // Clearing first replaces the selection rather than adding to it, so
                // selectedCategories ends up with exactly the ids checked in this group.
                selectedCategories.clear();
                for (Integer p : selectPosSet) {
                    selectedCategories.add(item.children.get(p).categoryId);
                }
                confirmButton.setEnabled(!selectedCategories.isEmpty());
            }
        };

        @NonNull
        @Override
        public IntentExamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intent_exam, parent, false);
            return new IntentExamViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull IntentExamViewHolder holder, int position) {
            ExamCategory2 item = categories.get(position);
            holder.groupNameView.setText(item.groupName);
            holder.nameView.getPaint().setFakeBoldText(true);
            // A group without a category name hides both the name and its divider.
            if (TextUtils.isEmpty(item.categoryName)) {
                holder.nameView.setVisibility(View.GONE);
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.nameView.setText(item.categoryName);
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.tagLayout.getLayoutParams();
            // The last row gets a 105dp bottom margin and the others 25dp; with three groups,
            // positions 0 and 1 get 25dp and position 2 gets 105dp.
            if (position == getItemCount() - 1) {
                lp.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 105.0F);
            } else {
                lp.bottomMargin = DensityUtils.dp2px(getApplicationContext(), 25.0F);
            }
            holder.tagLayout.setLayoutParams(lp);
            // Stored so selectListener can find the group from its parent layout.
            holder.tagLayout.setTag(item);
            // A new TagAdapter is made on each bind; isSetSelected checks each child against
            // selectedCategories so that stored picks show as checked.
            holder.tagLayout.setAdapter(new TagAdapter<ExamCategory2>(item.children) {
                @Override
                public View getView(FlowLayout parent, int position, ExamCategory2 t) {
                    Context context = parent.getContext();
                    TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_intent_exam, null);
                    view.setText(t.categoryName);
                    return view;
                }

                @Override
                public boolean isEnable(int position) {
                    return true;
                }

                @Override
                public boolean isSetSelected(int position, ExamCategory2 t) {
                    return selectedCategories.contains(t.categoryId);
                }
            });
        }

        /**
         * Walks as many children as the adapter reports, unchecking each TagView and telling the
         * adapter about it.
         */
        private void clearTagSelection(TagFlowLayout tagLayout) {
            TagAdapter adapter = tagLayout.getAdapter();
            int size = adapter.getCount();
            for (int i = 0; i < size; i ++) {
                TagView view = (TagView) tagLayout.getChildAt(i);
                view.setChecked(false);
                adapter.unSelected(i, view.getTagView());
            }
        }

        class IntentExamViewHolder extends RecyclerView.ViewHolder {
            TextView groupNameView;
            TextView nameView;
            ImageView dividerView;
            TagFlowLayout tagLayout;

            IntentExamViewHolder(View itemView) {
                super(itemView);
                groupNameView = (TextView) itemView.findViewById(R.id.tv_group_name);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                dividerView = (ImageView) itemView.findViewById(R.id.iv_line);
                tagLayout = (TagFlowLayout) itemView.findViewById(R.id.flow_exam);
                // The listeners are attached once per holder, not on each bind.
                tagLayout.setOnTagClickListener(tagClickListener);
                tagLayout.setOnSelectListener(selectListener);
                tagLayout.setShouldAlginLeft(true);
            }
        }
    }
}
