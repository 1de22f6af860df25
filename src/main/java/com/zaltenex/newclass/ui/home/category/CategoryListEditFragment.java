/*
 * Lets the user edit two lists of chosen categories, an exam intention list and an interest list,
 * against a two-pane browser of all categories. onCreateView wires the two edit layouts, fills
 * them from the ids cached in PrefStore and asks the list presenter for group categories.
 * onGetGroupCategorySuccess then flattens the reply into sections and sectionItems, which both
 * adapters are built from. While one layout is editing, the other is locked and updateEditStatus
 * gives each unit in sectionItems an added, addable or blocked status; units tapped in the browser
 * reach the editing layout through addCategory. Finishing an edit with changes stores the ids in
 * PrefStore, posts an EventBus event and sends them to the server through the category presenter,
 * and scrolling the right list keeps the left selection and header title in step.
 */
package com.zaltenex.newclass.ui.home.category;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.UserCategoryBean;
import com.velrono.data.server.response.CategoryGroupRes;
import com.velrono.data.server.response.UserCategoryRes;
import com.zaltenex.newclass.appstat.ExaminationStat;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.binding.FragmentEditCategoryListBinding;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.category.adapter.GroupCategoryAdapter;
import com.zaltenex.newclass.ui.home.category.adapter.SecondCategoryAdapter;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupLabel;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupSelection;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.utils.SessionHelper;
import com.zaltenex.newclass.widget.MyExamIntentionLayout;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CategoryListEditFragment extends AppBaseFragment implements CategoryListContract.CategoryListView, UserCategoryContract.UserCategoryView {

    /**
     * Edit type of the exam intention layout. It is also passed to exceedsLimit as the maximum
     * size, so that list counts as full at one entry.
     */
    public static final int EXAM_INTENTION_TYPE = 1;
    /**
     * Edit type of the interest layout. As a maximum size it makes that list full at two entries.
     */
    public static final int INTEREST_INTENTION_TYPE = 2;
    private FragmentEditCategoryListBinding binding;
    private MyExamIntentionLayout examIntentionLayout;
    private MyExamIntentionLayout interestIntentionLayout; // 感兴趣的编辑
    private ArrayList<UserCategoryBean> examCategories;//全部考试，我的意向，已有的课程
    private ArrayList<UserCategoryBean> interestCategories; //全部考试，我感兴趣的，已有的课程
    private CategoryListPresenter userCategoryPresenter;
    private CategoryPresenter groupCategoryPresenter;
    /**
     * One entry per group that has at least one normal category. groupIndex holds the flat row
     * where the group starts in the right list, childIndex its number of normal categories and
     * categoryId its total unit count.
     */
    private List<CategoryGroupSelection> sections = new ArrayList<>(0);
    /**
     * One pair per normal category, in display order. The label carries the group name, the
     * category name, the group id and the group's index in sections, and the list is that
     * category's units, whose status fields updateEditStatus rewrites.
     */
    private List<Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>>> sectionItems = new ArrayList<>(0);
    private TextView headerTitle; // set header title
    RecyclerView groupRecyclerView;
    RecyclerView secondRecyclerView;
    int selectedIndex;

    /**
     * Sets the header to the category name of the section that holds the first visible row of the
     * right list. It returns quietly when the list, its adapter or a LinearLayoutManager is
     * missing. Any exception, such as a section index past the end of sectionItems, is logged and
     * swallowed.
     */
    public void updateHeaderCategoryName() {
        try {
            if (secondRecyclerView == null) {
                return;
            }
            RecyclerView.LayoutManager layoutManager = secondRecyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                SecondCategoryAdapter secondCategoryAdapter = (SecondCategoryAdapter) secondRecyclerView.getAdapter();
                if (secondCategoryAdapter == null) {
                    return;
                }
                // The adapter maps the flat row position to a section, which is used directly as
                // an index into sectionItems.
                int section = secondCategoryAdapter.getSectionForPosition(firstPos);
                if (headerTitle != null) {
                    headerTitle.setText(sectionItems.get(section).first.subtitle);
                }
            }
        } catch (Exception e) {
            Logger.e(this, " CategoryListEditFragment setHeaderCategroyName ", e);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public boolean isActive() {
        // The view counts as active only while the fragment is added to its activity.
        return isAdded();
    }

    /**
     * When the stored intent exam ids change, the units of the first section are rebuilt from
     * those ids and the right list is refreshed. Changes that leave the ids null or empty, or that
     * arrive before any categories have loaded, are ignored.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (TextUtils.equals(key, "key_intent_exam_ids")) {
                Set<String> intentExamIds = PrefStore.getInstance().getIntentExamIds();
                if (!sectionItems.isEmpty() && intentExamIds != null && !intentExamIds.isEmpty()) {
                    // The list object held by the pair is cleared and refilled in place rather
                    // than replaced, so whatever already holds that list sees the new units.
                    List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean> selectedUnitList = sectionItems.get(0).second;
                    selectedUnitList.clear();
                    // Every rebuilt unit gets the id of the first kept group, because
                    // sectionItems[0] is the first category of sections[0].
                    int groupId = sections.get(0).groupCategory.getGroupId();
                    for (String id : intentExamIds) {
                        CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean unit =
                                new CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean();
                        // Integer.valueOf throws NumberFormatException for a non-numeric id; trim
                        // first removes any spaces around it.
                        int categoryId = Integer.valueOf(id.trim());
                        unit.setCategoryId(categoryId);
                        unit.setGroupId(groupId);
                        unit.setName(CategoryUtils.getCategoryName(categoryId));

                        selectedUnitList.add(unit);
                    }

                    // sectionItems only becomes non-empty inside onGetGroupCategorySuccess, which
                    // also sets this adapter, so the adapter is present by the time the guard
                    // above passes.
                    secondRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    };

    public static CategoryListEditFragment newInstance() {
        return new CategoryListEditFragment();
    }

    /**
     * Builds fresh exam and interest lists from PrefStore and hands them to the two layouts, with
     * names looked up through CategoryUtils. Only one intent exam id is taken, in line with the
     * exam limit of one. All interested ids are taken, in the set's iteration order, and
     * Long.parseLong throws on a non-numeric stored id.
     */
    private void loadCachedCategories() {
        Set<String> intentExamIds = PrefStore.getInstance().getIntentExamIds();
        LinkedHashSet<Integer> interestedCategoryIds = PrefStore.getInstance().getInterestedExamIds();

        // New list objects are created on each call, so the layouts never share a list with an
        // earlier load.
        examCategories = new ArrayList <>();
        interestCategories = new ArrayList <>();

        if (intentExamIds != null && intentExamIds.size() > 0) {
            for (String intentExamId : intentExamIds) {
                // Get first cache intent exam id
                long id = Long.parseLong(intentExamId);
                UserCategoryBean userCategoryBean = new UserCategoryBean();
                userCategoryBean.setSecondCategoryId(id);
                userCategoryBean.setCategoryName(CategoryUtils.getCategoryName((int) id));
                examCategories.add(userCategoryBean);
                break;
            }
        }

        if (interestedCategoryIds != null && interestedCategoryIds.size() > 0) {
            for (int interestedCategoryId : interestedCategoryIds) {
                UserCategoryBean userCategoryBean = new UserCategoryBean();
                userCategoryBean.setSecondCategoryId(interestedCategoryId);
                userCategoryBean.setCategoryName(CategoryUtils.getCategoryName(interestedCategoryId));

                interestCategories.add(userCategoryBean);
            }
        }
        //设置目前已有的考试课程
        examIntentionLayout.setData(examCategories);
        interestIntentionLayout.setData(interestCategories);
    }

    /**
     * Returns true when the list holds at least type entries; a null or empty list is never full.
     * For example, an exam list (type 1) with one entry gives 1 >= 1 and is full, while an
     * interest list (type 2) with one entry gives 1 >= 2, false.
     */
    private boolean exceedsLimit(ArrayList<UserCategoryBean> entities, int type) {
        boolean isFull = false;
        // the type value doubles as the maximum number of entries
        if (entities != null && entities.size() > 0) {
            if (entities.size() >= type)
                isFull = true;
            else
                isFull = false;
        }
        return isFull;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views from the binding are cached in fields here, because the listeners and presenters
        // created below read them.
        binding = FragmentEditCategoryListBinding.inflate(inflater);
        mLoadingStatusView = binding.loadingStatusView;
        groupRecyclerView = binding.groupList;
        secondRecyclerView = binding.categoryList;
        headerTitle = binding.tvHeaderCategoryName;
        examIntentionLayout = binding.layoutMyExamIntention;
        interestIntentionLayout = binding.layoutMyExamInterested;
        // The layout's list replaces examCategories first, so the interest-side repeat check in
        // updateEditStatus and later adds see the current exam choices. Entering edit locks the
        // interest layout so only one list is edited at a time. Leaving edit saves only when the
        // layout reports a change, then unlocks the other layout, and statuses are recomputed
        // either way.
        examIntentionLayout.setOnEditListener(new MyExamIntentionLayout.OnEditListener() {
            @Override
            public void onEditChanged(boolean isEditing, ArrayList<UserCategoryBean> changedDataList, boolean hasChange) {
                examCategories = changedDataList;
                if (isEditing) {
                    interestIntentionLayout.setEditAble(false);
                } else {
                    if (hasChange) {
                        saveCategorySelection(EXAM_INTENTION_TYPE, changedDataList);
                    }
                    interestIntentionLayout.setEditAble(true);
                }
                updateEditStatus(isEditing, changedDataList, EXAM_INTENTION_TYPE, EXAM_INTENTION_TYPE);
            }
        });

        // Pads the close button by 20dp on every side through StatusBarUtils, which widens the
        // area that takes the tap.
        int padding = DensityUtils.dp2px(20f);
        StatusBarUtils.setViewPadding(binding.ivClose, padding, padding, padding, padding);
        binding.ivClose.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        // Mirrors the exam listener with the roles swapped: interestCategories is replaced, the
        // exam layout is locked or unlocked, and saving uses the interest type.
        interestIntentionLayout.setOnEditListener(new MyExamIntentionLayout.OnEditListener() {
            @Override
            public void onEditChanged(boolean isEditing, ArrayList<UserCategoryBean> dataList, boolean saveChange) {
                interestCategories = dataList;
                if (isEditing) {
                    examIntentionLayout.setEditAble(false);
                } else {
                    if (saveChange) {//保存到本地
                        saveCategorySelection(INTEREST_INTENTION_TYPE, dataList);
                    }
                    examIntentionLayout.setEditAble(true);
                }
                updateEditStatus(isEditing, dataList, INTEREST_INTENTION_TYPE, INTEREST_INTENTION_TYPE);
            }
        });

        groupRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        secondRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        // update left group selection on scroll right second list
        secondRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is refreshed on every scroll step, while the left selection only
                // changes on scroll state changes below.
                updateHeaderCategoryName();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These three are every state RecyclerView reports, so the left list is synced on
                // each state change.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING
                        || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null || !(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    int firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    SecondCategoryAdapter secondCategoryAdapter = (SecondCategoryAdapter) recyclerView.getAdapter();
                    if (secondCategoryAdapter == null) {
                        return;
                    }
                    int section = secondCategoryAdapter.getSectionForPosition(firstPos);
                    // This guards against a section from the adapter that lies outside
                    // sectionItems, including before any categories have loaded.
                    if (sectionItems.size() > 0 && section < sectionItems.size()) {
                        // textColorResId was set to the group's index in sections, so it is the
                        // row to select and reveal in the left list.
                        int groupPos = sectionItems.get(section).first.textColorResId;
                        // update selection of group adapter
                        GroupCategoryAdapter groupAdapter = (GroupCategoryAdapter) groupRecyclerView.getAdapter();
                        if (groupAdapter == null) {
                            return;
                        }
                        groupAdapter.setSelectedPosition(groupPos);
                        RecyclerView.LayoutManager groupLayoutManager = groupRecyclerView.getLayoutManager();
                        if (groupLayoutManager == null) {
                            return;
                        }
                        groupLayoutManager.scrollToPosition(groupPos);
                    }
                }
            }
        });

        // refresh the first section when the intended exam ids change
        PrefStore.getInstance().registerOnSharedPreferenceChangeListener(prefsListener);
        // Both presenters are attached before any loading starts. loadCachedCategories must follow
        // the binding setup above, because it calls setData on both layouts.
        userCategoryPresenter = new CategoryListPresenter(DataApiFactory.getInstance().getServerApi(), this,
                SimpleDiskLruCache.createDefault(getContext()));
        userCategoryPresenter.onAttach(this);
        groupCategoryPresenter = new CategoryPresenter();
        groupCategoryPresenter.onAttach(this);
        loadCachedCategories();
        // Only the group categories are requested here; the user category callbacks further down
        // do nothing.
        userCategoryPresenter.loadGroupCategories(); // load categories
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered first so a preference change can no longer reach
        // secondRecyclerView after the view is gone. Each presenter is detached only if it was
        // created.
        PrefStore.getInstance().unregisterOnSharedPreferenceChangeListener(prefsListener);
        if (userCategoryPresenter != null) {
            userCategoryPresenter.onDetach();
        }
        if (groupCategoryPresenter != null) {
            groupCategoryPresenter.onDetach();
        }
        super.onDestroyView();
    }

    /**
     * Does nothing without the category presenter. The ids are joined with commas in list order,
     * so ids 12 and 34 give "12,34" and an empty list gives "". Exam ids are stored as strings and
     * interest ids as ints in insertion-ordered sets, each followed by its own EventBus event.
     * Finally a stat is recorded and the joined string is sent with the session token and the
     * type.
     */
    private void saveCategorySelection(int type, ArrayList<UserCategoryBean> selectedCategories) {
        if (groupCategoryPresenter != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < selectedCategories.size(); i++) {
                UserCategoryBean categoryBean = selectedCategories.get(i);
                if (i == 0) {
                    buffer.append(categoryBean.getSecondCategoryId());
                } else {
                    buffer.append(",");
                    buffer.append(categoryBean.getSecondCategoryId());
                }
            }
            if (type == EXAM_INTENTION_TYPE) {
                // A LinkedHashSet keeps the chosen order and drops repeated ids.
                LinkedHashSet<String> courseIds = new LinkedHashSet<>(selectedCategories.size());
                for (UserCategoryBean selectedCategory : selectedCategories) {
                    courseIds.add(String.valueOf(selectedCategory.getSecondCategoryId()));
                }
                PrefStore.getInstance().setIntentExamIds(courseIds);
                de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_CHANGE_SECOND_CATEGORY_ID));
            } else if (type == INTEREST_INTENTION_TYPE) {
                LinkedHashSet<Integer> courseIds = new LinkedHashSet<>(selectedCategories.size());
                for (UserCategoryBean selectedCategory : selectedCategories) {
                    courseIds.add((int) selectedCategory.getSecondCategoryId());
                }
                PrefStore.getInstance().setInterestedExamIds(courseIds);
                EventData eventData = new EventData(EventType.ON_CHANGE_INTERESTED_CATEGORY_ID);
                de.greenrobot.event.EventBus.getDefault().post(eventData);
            }
            // The stat reads both values back from PrefStore after the save above, so it reflects
            // the new state for either type.
            ExaminationStat.trackExaminationSelection(getActivity(), "全部考试", PrefStore.getInstance().getFirstIntentExamId(), PrefStore.getInstance().getInterestedExamIds());
            groupCategoryPresenter.updateUserCategory(SessionHelper.getToken(), type, buffer.toString());
        }
    }

    @Override
    protected String title() {
        return "全部考试";
    }

    /**
     * Each unit in a non-empty section list gets the editing flag and a status, and the right list
     * is refreshed after each section. type and editType receive the same value from every caller
     * here.
     */
    private void updateEditStatus(boolean isEdit, ArrayList<UserCategoryBean> dataList, int type, int editType) {
        if (sectionItems != null && sectionItems.size() > 0) {
            for (Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>> items : sectionItems) {
                List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean> list = items.second;
                if (list != null && list.size() > 0) {
                    for (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean bean : list) {
                        bean.setEditing(isEdit);
                        if (dataList != null && dataList.size() > 0) {
                            for (UserCategoryBean userCategoryBean : dataList) {
                                // Entries of dataList are checked in order. A matching id marks
                                // the unit ADDED and stops. At a non-matching entry, a unit whose
                                // id is in the other layout's list becomes NOT_ALLOWED_ADD and
                                // stops; otherwise the limit decides and the next entry is
                                // checked. Outside edit mode every entry sets NORMAL.
                                if (isEdit) {
                                    if (userCategoryBean.getSecondCategoryId() == bean.getCategoryId()) {
                                        bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ADDED);
                                        break;
                                    } else {
                                        //重复加入的处理
                                        boolean isRepeat = false;
                                        if (editType == INTEREST_INTENTION_TYPE) {//当前编辑的是 感兴趣的考试
                                            if (examCategories != null && examCategories.size() > 0) {
                                                for (UserCategoryBean object : examCategories) {
                                                    if (object.getSecondCategoryId() == bean.getCategoryId()) {
                                                        isRepeat = true;
                                                        break;
                                                    }
                                                }
                                                if (isRepeat) {
                                                    bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NOT_ALLOWED_ADD);
                                                    break;
                                                }
                                            }
                                        } else if (editType == EXAM_INTENTION_TYPE) {
                                            if (interestCategories != null && interestCategories.size() > 0) {
                                                for (UserCategoryBean object : interestCategories) {
                                                    if (object.getSecondCategoryId() == bean.getCategoryId()) {
                                                        isRepeat = true;
                                                        break;
                                                    }
                                                }
                                                if (isRepeat) {
                                                    bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NOT_ALLOWED_ADD);
                                                    break;
                                                }
                                            }
                                        }
                                        // For example, while editing interests with two chosen,
                                        // exceedsLimit(2 entries, 2) is true, so every unit that
                                        // is not chosen is blocked.
                                        if (exceedsLimit(dataList, type)) {
                                            bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NOT_ALLOWED_ADD);
                                        } else
                                            bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ALLOWED_ADD);
                                    }
                                } else
                                    bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NORMAL);
                            }
                        } else {
                            // With no chosen entries the limit cannot be reached, so in edit mode
                            // a unit is addable unless the other layout already holds its id.
                            bean.setOperationStatus(isEdit
                                    ? CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ALLOWED_ADD
                                    : CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NORMAL);
                            // dataList 为空时，处理重复加入的情况
                            if (isEdit && editType == INTEREST_INTENTION_TYPE) {//当前编辑的是 感兴趣的考试
                                if (examCategories != null && examCategories.size() > 0) {
                                    for (UserCategoryBean object : examCategories) {
                                        if (object.getSecondCategoryId() == bean.getCategoryId()) {
                                            bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NOT_ALLOWED_ADD);
                                        }
                                    }
                                }
                            } else if (isEdit && editType == EXAM_INTENTION_TYPE) {
                                if (interestCategories != null && interestCategories.size() > 0) {
                                    for (UserCategoryBean object : interestCategories) {
                                        if (object.getSecondCategoryId() == bean.getCategoryId()) {
                                            bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_NOT_ALLOWED_ADD);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    secondRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onGetGroupCategorySuccess(CategoryGroupRes.CategoryGroupDataBean entity) {
        if (entity.getGroupCategoryList() != null) {
            int unitPos = 0;
            int groupIndex = 0;
            for (int i = 0; i < entity.getGroupCategoryList().size(); i++) {
                CategoryGroupRes.CategoryGroupDataBean.GroupCategoryBean group
                        = entity.getGroupCategoryList().get(i);
                List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean> normal =
                        entity.getNormalCategoryList().get(String.valueOf(group.getGroupId()));
                if (normal == null || normal.isEmpty()) {
                    continue;
                }
                CategoryGroupSelection section = new CategoryGroupSelection();
                section.groupIndex = unitPos;
                section.groupCategory = group;
                section.childIndex = normal.size();
                int childCateIds = 0;
                for (CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean child : normal) {
                    CategoryGroupLabel label = new CategoryGroupLabel();
                    label.title = group.getGroupName();
                    label.subtitle = child.getName();
                    label.iconResId = group.getGroupId();
                    label.textColorResId = groupIndex;
                    Pair<CategoryGroupLabel, List<CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean>>
                            item = new Pair<>(label, child.getUnitList());
                    childCateIds += child.getUnitList().size();
                    unitPos += child.getUnitList().size() + 1;
                    sectionItems.add(item);
                }
                section.categoryId = childCateIds;
                sections.add(section);
                groupIndex++;
            }
            final GroupCategoryAdapter groupAdapter =
                    new GroupCategoryAdapter(getActivity(), sections);
            SecondCategoryAdapter secondAdapter =
                    new SecondCategoryAdapter(getActivity(), sections, sectionItems);
            secondAdapter.setListener(new SecondCategoryAdapter.OnSecondCategoryListener() {
                @Override
                public int getAvailableHeight() {
                    if (groupRecyclerView != null && groupRecyclerView.getLayoutManager() != null) {
                        return groupRecyclerView.getLayoutManager().getHeight();
                    } else if (secondRecyclerView != null && secondRecyclerView.getLayoutManager() != null) {
                        return secondRecyclerView.getLayoutManager().getHeight();
                    } else {
                        return 0;
                    }
                }

                @Override
                public void onAddClick(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean bean) {
                    if (bean == null) {
                        return;
                    }
                    // Only an addable unit is taken. It is marked ADDED at once, so a second tap
                    // does nothing, and addCategory then puts it into whichever layout is editing.
                    if (bean.getOperationStatus() == CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ALLOWED_ADD) {
                        bean.setOperationStatus(CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean.STATUS_ADDED);
                        secondRecyclerView.getAdapter().notifyDataSetChanged();
                        addCategory(bean.getCategoryId(), bean.getCategoryName());
                    }
                }

                @Override
                public void onCategoryClick(int categoryId, String categoryName) {
                    //编辑列表并处于编辑状态时，不能点击进入列表
                    if (examIntentionLayout != null && examIntentionLayout.isEditing()) {
                        return;
                    }
                    if (interestIntentionLayout != null && interestIntentionLayout.isEditing()) {
                        return;
                    }
                    ServiceLocator.getAppService().openExamChannel(getActivity(), categoryId, title(), "", "",false);
                }
            });
            groupAdapter.setListener(new GroupCategoryAdapter.GroupSelectListener() {
                @Override
                public void onGroupSelected(String groupName) {
                    updateHeaderCategoryName();
                }

                @Override
                public void onItemClick(int position) {
                    groupAdapter.setSelectedPosition(position);
                    if (sections == null) {
                        return;
                    }
                    ((LinearLayoutManager) secondRecyclerView.getLayoutManager()).scrollToPositionWithOffset(sections.get(position).groupIndex + 1, 1);
                }
            });
            // The adapters are set only after sections and sectionItems are fully built.
            groupRecyclerView.setAdapter(groupAdapter);
            secondRecyclerView.setAdapter(secondAdapter);
        }
    }

    /**
     * add category which is not added
     */
    private void addCategory(int cateId, String categoryName) {
        // The interest layout is checked first. Statuses are then recomputed against that layout's
        // updated list, so ADDED marks and the limit include the new entry. If neither layout is
        // editing, nothing is added.
        UserCategoryBean bean = new UserCategoryBean();
        bean.setSecondCategoryId(cateId);
        bean.setCategoryName(categoryName);
        bean.setEditing(true);
        if (interestIntentionLayout.isEditing()) {
            interestIntentionLayout.addCategory(bean);
            updateEditStatus(true, interestIntentionLayout.getAlreadyChooseCategoryList(), INTEREST_INTENTION_TYPE, INTEREST_INTENTION_TYPE);
        } else if (examIntentionLayout.isEditing()) {
            examIntentionLayout.addCategory(bean);
            updateEditStatus(true, examIntentionLayout.getAlreadyChooseCategoryList(), EXAM_INTENTION_TYPE, EXAM_INTENTION_TYPE);
        }
    }

    @Override
    public void onUserCategorySuccess(UserCategoryRes.UserCategoryListBean entity) {
        // do nothing
    }

    @Override
    public void onUserCategoryFailure(Throwable e) {
        // do nothing
    }

    @Override
    public void onUserCategoryError(Throwable e) {
        // do nothing
    }

    @Override
    public void onGetGroupCategoryFailure(Throwable e) {
        // On failure the lists stay empty and no adapters are set, so the scroll and preference
        // handlers above return early.
        Logger.e(this, "onGetGroupCategoryFailure", e);
    }
}
