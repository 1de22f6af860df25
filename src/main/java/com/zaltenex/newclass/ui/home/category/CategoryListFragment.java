/*
 * Shows exam categories as two linked vertical lists: a group list, and beside it a sectioned unit
 * list with a header naming the section at its top. onCreateView wires the views and creates the
 * presenter, onResume asks it to load, and onGetGroupCategorySuccess flattens the response into
 * groupItems and categoryPairs, which both adapters share. When intent ids are stored, a leading
 * "我的考试" section is built from the stored preference ids. Scrolling the unit list highlights the
 * matching group and refreshes the header, and tapping a group scrolls the unit list to it. A
 * preference listener rewrites section 0 in place when the stored ids change, then recomputes each
 * group's row offset.
 */
package com.zaltenex.newclass.ui.home.category;

import android.content.SharedPreferences;
import android.os.Build;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.CategoryGroupRes.CategoryGroupDataBean;
import com.velrono.data.server.response.CategoryGroupRes.CategoryGroupDataBean.GroupCategoryBean;
import com.velrono.data.server.response.CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean;
import com.velrono.data.server.response.CategoryGroupRes.CategoryGroupDataBean.NormalCategoryListBean.UnitListBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.ui.home.category.adapter.GroupCategoryAdapter;
import com.zaltenex.newclass.ui.home.category.adapter.SecondCategoryAdapter;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupLabel;
import com.zaltenex.newclass.ui.home.category.model.CategoryGroupSelection;
import com.zaltenex.newclass.ui.search.SearchActivity;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.lorlanex.android.platform.cache.SimpleDiskLruCache;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class CategoryListFragment extends AppBaseFragment implements CategoryListContract.CategoryListView {

    @BindView(R.id.group_list)
    RecyclerView mGroupListRecyclerView;
    @BindView(R.id.category_list)
    RecyclerView mCategoryListRecyclerView;
    @BindView(R.id.tv_header_category_name)
    TextView mTvHeaderCategoryName;

    /**
     * Created in onCreateView and used by onResume, so onResume relies on onCreateView having run
     * first.
     */
    private CategoryListPresenter presenter;

    /**
     * One entry per row of the group list. groupIndex holds the running row offset of the group's
     * first section in the unit list, and categoryId holds a unit count; for section 0 it is the
     * number of intent ids.
     */
    private List<CategoryGroupSelection> groupItems = new ArrayList<>(0);
    /**
     * One pair per section of the unit list: a label and its units. The label's iconResId holds
     * the group id and textColorResId holds the group's position in groupItems; the scroll
     * listener and updateSectionIndexes read these back.
     */
    private List<Pair<CategoryGroupLabel, List<UnitListBean>>> categoryPairs = new ArrayList<>(0);

    public static CategoryListFragment newInstance() {
        return new CategoryListFragment();
    }

    int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_category_list, container, false);
        ButterKnife.bind(this, convertView);
        mLoadingStatusView = (LoadingDataStatusView) convertView.findViewById(R.id.loading_status_view);

        View searchBar = convertView.findViewById(R.id.search_bar);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the stat event before opening search, from the clicked view's context.
                StatAgent2.onEvent(v.getContext(), "Home_clickSearchBox");
                SearchActivity.start(v.getContext());
            }
        });

        // The status-bar fit is applied only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.fitStatusBar(getActivity(), searchBar);
        }

        mGroupListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCategoryListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Keeps the group list in step with the unit list: on any scroll state change, the section
        // holding the first visible row is mapped to its group's position, which is then
        // highlighted and scrolled into view.
        mCategoryListRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_IDLE:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (recyclerView.getLayoutManager() == null)
                            return;
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            SecondCategoryAdapter secondCategoryAdapter = (SecondCategoryAdapter) recyclerView.getAdapter();
                            if (secondCategoryAdapter == null)
                                return;
                            int section = secondCategoryAdapter.getSectionForPosition(firstVisibleItem);
                            // textColorResId was set to the group's position in groupItems when
                            // the pair was built, so every section of one group selects the same
                            // group row; with section 0 present, both categories of the next group
                            // map to 1.
                            int selectedPosition = categoryPairs.get(section).first.textColorResId;
                            GroupCategoryAdapter groupCategoryAdapter = (GroupCategoryAdapter) mGroupListRecyclerView.getAdapter();
                            if (groupCategoryAdapter == null)
                                return;
                            groupCategoryAdapter.setSelectedPosition(selectedPosition);
                            if (mGroupListRecyclerView.getLayoutManager() == null)
                                return;
                            mGroupListRecyclerView.getLayoutManager()
                                    .scrollToPosition(selectedPosition);
                        }

                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is refreshed on every scroll step, not only when the scroll state
                // changes.
                updateHeaderCategoryName();
            }
        });

        // Registered on each view creation and unregistered in onDestroyView, so registrations
        // stay balanced when the view is recreated.
        PrefStore.getInstance().registerOnSharedPreferenceChangeListener(preferenceListener);

        // The presenter gets this fragment both as its view and through onAttach; a disk cache is
        // opened here for each view and closed by presenter.onDetach.
        presenter = new CategoryListPresenter(DataApiFactory.getInstance().getServerApi(), this,
                SimpleDiskLruCache.createDefault(getContext()));
        presenter.onAttach(this);

        return convertView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so no further preference change reaches the lists after the view is
        // gone.
        PrefStore.getInstance().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when either list has no adapter or no rows, so the first resume triggers a
        // load and a resume after a failed load retries, while a filled screen is not reloaded.
        if ((mGroupListRecyclerView.getAdapter() == null || mGroupListRecyclerView.getAdapter().getItemCount() <= 0) ||
                (mCategoryListRecyclerView.getAdapter() == null || mCategoryListRecyclerView.getAdapter().getItemCount() <= 0)) {
            presenter.loadGroupCategories();
        }
    }

    public void onPageHidden() {

    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so a fragment no longer added receives
        // no results.
        return isAdded();
    }

    @Override
    public void onGetGroupCategorySuccess(CategoryGroupDataBean data) {
        // Both lists are cleared so a repeated successful load rebuilds the sections instead of
        // appending to them.
        groupItems.clear();
        categoryPairs.clear();
        // start counts unit-list rows before the next section, adding each section's units plus
        // one; groupIndex counts the groups added to groupItems so far.
        int start = 0;
        int groupIndex = 0;

        // 我的考试分组
        Set<String> intentExamIds = PrefStore.getInstance().getIntentExamIds();
        Set<Integer> interestedExamIds;
        // Section 0 is built only when intent ids are stored; interested ids alone do not create
        // it.
        if (intentExamIds != null && intentExamIds.size() > 0) {
            CategoryGroupSelection myExamsCategory = new CategoryGroupSelection();
            myExamsCategory.groupIndex = start;

            GroupCategoryBean groupCategoryBean = new GroupCategoryBean();
            groupCategoryBean.setGroupId(0);
            groupCategoryBean.setGroupName("我的考试");
            myExamsCategory.groupCategory = groupCategoryBean;

            // This group has a single section.
            myExamsCategory.childIndex = 1;

            // Records how many leading units come from intent ids; the preference listener uses it
            // to tell intent units from the interested units after them.
            myExamsCategory.categoryId = intentExamIds.size();


            CategoryGroupLabel categoryGroupLabel = new CategoryGroupLabel();
            categoryGroupLabel.title = "我的考试";
            categoryGroupLabel.subtitle = "我的考试";
            // iconResId carries the group id, 0 here, which updateSectionIndexes matches against
            // the group's id.
            categoryGroupLabel.iconResId = groupCategoryBean.getGroupId();
            categoryGroupLabel.textColorResId = groupIndex;

            List<UnitListBean> unitListBeans = new ArrayList<>(intentExamIds.size());
            for (String intentExamIdStr : intentExamIds) {
                UnitListBean unitListBean = new UnitListBean();
                // Each stored id must parse as an int; unlike the preference listener, no trim is
                // applied here.
                int intentExamId = Integer.valueOf(intentExamIdStr);
                unitListBean.setCategoryId(intentExamId);
                unitListBean.setGroupId(groupCategoryBean.getGroupId());
                unitListBean.setName(CategoryUtils.getCategoryName(intentExamId));
                unitListBeans.add(unitListBean);
            }

            // Interested units follow the intent units in the same section, and null entries are
            // skipped.
            interestedExamIds = PrefStore.getInstance().getInterestedExamIds();
            if (interestedExamIds != null && interestedExamIds.size() > 0) {
                for (Integer interestedExamId : interestedExamIds) {
                    if (interestedExamId == null) {
                        continue;
                    }
                    UnitListBean unitListBean = new UnitListBean();
                    unitListBean.setCategoryId(interestedExamId);
                    unitListBean.setGroupId(groupCategoryBean.getGroupId());
                    unitListBean.setName(CategoryUtils.getCategoryName(interestedExamId));
                    unitListBeans.add(unitListBean);
                }
            }

            Pair<CategoryGroupLabel, List<UnitListBean>> myExamPair = new Pair<>(categoryGroupLabel, unitListBeans);
            categoryPairs.add(myExamPair);
            groupItems.add(myExamsCategory);

            // Example: two intent ids and one interested id give three units, so start becomes 4
            // and groupIndex becomes 1.
            start += unitListBeans.size() + 1;
            groupIndex++;
        }

        if (data.getGroupCategoryList() != null) {
            for (int i = 0; i < data.getGroupCategoryList().size(); i++) {
                GroupCategoryBean groupCategoryBean = data.getGroupCategoryList().get(i);
                // Categories are keyed by the group id as a string. Groups with none are skipped
                // without taking a groupIndex, so groupIndex stays equal to the group's position
                // in groupItems.
                List<NormalCategoryListBean> categoryListBeans = data.getNormalCategoryList().get(String.valueOf(groupCategoryBean.getGroupId()));
                if (categoryListBeans == null || categoryListBeans.isEmpty())
                    continue;
                CategoryGroupSelection categoryPair = new CategoryGroupSelection();
                categoryPair.groupIndex = start;
                categoryPair.groupCategory = groupCategoryBean;
                // childIndex is the number of sections in this group, while categoryId accumulates
                // the group's total unit count.
                categoryPair.childIndex = categoryListBeans.size();

                int categoryId = 0;
                for (NormalCategoryListBean categoryListBean : categoryListBeans) {
                    CategoryGroupLabel categoryGroupLabel = new CategoryGroupLabel();
                    categoryGroupLabel.title = groupCategoryBean.getGroupName();
                    categoryGroupLabel.subtitle = categoryListBean.getName();
                    categoryGroupLabel.iconResId = groupCategoryBean.getGroupId();
                    categoryGroupLabel.textColorResId = groupIndex;

                    Pair<CategoryGroupLabel, List<UnitListBean>> normalPair = new Pair<>(categoryGroupLabel, categoryListBean.getUnitList());
                    categoryId += categoryListBean.getUnitList().size();
                    // Example: a group starting at row 4 with categories of 2 and 5 units gets
                    // groupIndex 4, leaves start at 4 + 2 + 1 + 5 + 1 = 13 and has categoryId 7.
                    start += categoryListBean.getUnitList().size();
                    categoryPairs.add(normalPair);
                    start++;
                }

                categoryPair.categoryId = categoryId;
                groupItems.add(categoryPair);
                groupIndex++;
            }

            // Both adapters are given the same list instances that the preference listener later
            // edits in place.
            final GroupCategoryAdapter groupCategoryAdapter = new GroupCategoryAdapter(getActivity(), groupItems);
            SecondCategoryAdapter secondCategoryAdapter = new SecondCategoryAdapter(getActivity(), groupItems, categoryPairs);
            secondCategoryAdapter.setListener(new SecondCategoryAdapter.OnSecondCategoryListener() {
                @Override
                public int getAvailableHeight() {
                    if (mGroupListRecyclerView != null && mGroupListRecyclerView.getLayoutManager() != null) {
                        return mGroupListRecyclerView.getLayoutManager().getHeight();
                    } else if (mCategoryListRecyclerView != null && mCategoryListRecyclerView.getLayoutManager() != null) {
                        return mCategoryListRecyclerView.getLayoutManager().getHeight();
                    }
                    return 0;
                }

                @Override
                public void onCategoryClick(int unitId, String name) {
                    // Opens the exam channel for the tapped unit, passing this fragment's title
                    // "考试" as the channel title.
                    ServiceLocator.getAppService().openExamChannel(getActivity(), unitId, title(), "", "", false);
                }

                @Override
                public void onAddClick(UnitListBean unitList) {

                }
            });
            groupCategoryAdapter.setListener(new GroupCategoryAdapter.GroupSelectListener() {
                @Override
                public void onGroupSelected(String groupName) {
                    updateHeaderCategoryName();
                }

                @Override
                public void onItemClick(int adapterPosition) {
                    // Highlights the tapped group, then scrolls the unit list to the row after the
                    // group's start offset with a 1-pixel offset; a group with groupIndex 4
                    // scrolls to row 5.
                    groupCategoryAdapter.setSelectedPosition(adapterPosition);
                    if (groupItems == null)
                        return;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mCategoryListRecyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(groupItems.get(adapterPosition).groupIndex + 1, 1);
                }
            });
            // Adapters are set only after their listeners are attached.
            mGroupListRecyclerView.setAdapter(groupCategoryAdapter);
            mCategoryListRecyclerView.setAdapter(secondCategoryAdapter);
        }
    }

    @Override
    public void onGetGroupCategoryFailure(Throwable e) {
        // Failure is only logged. The presenter has already hidden the loading view, and because
        // the lists stay empty, the next onResume loads again.
        Logger.error(this, "onGetGroupCategoryFailure", e);
    }

    @Override
    protected String title() {
        return "考试";
    }

    /**
     * Recomputes each group's groupIndex as the row offset of the first section whose label
     * carries the group's id. Example: sections [group 0 with 4 units, group A with 2 units, group
     * A with 5 units] give group 0 offset 0 and group A offset 5. A group with no matching section
     * keeps its old offset.
     */
    private void updateSectionIndexes() {
        if (categoryPairs != null && groupItems != null) {
            for (CategoryGroupSelection categoryGroupSelection : groupItems) {
                int groupIndex = 0;
                for (int i = 0; i < categoryPairs.size(); i++) {
                    Pair<CategoryGroupLabel, List<UnitListBean>> intentExamsPair = categoryPairs.get(i);
                    if (intentExamsPair.first != null && categoryGroupSelection.groupCategory != null &&
                            intentExamsPair.first.iconResId == categoryGroupSelection.groupCategory.getGroupId()) {
                        categoryGroupSelection.groupIndex = groupIndex;
                        break;
                    }
                    // Each section before the match takes its units plus one row.
                    groupIndex += intentExamsPair.second.size() + 1;
                }
            }
        }
    }

    /**
     * Rewrites section 0 in place when one of two preference keys changes, only while section 0
     * is the "我的考试" group. Exceptions are logged so a preference commit is never interrupted.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            try {
                if (TextUtils.equals(key, "key_intent_exam_ids")) {
                    Set<String> intentExamIds = PrefStore.getInstance().getIntentExamIds();
                    if (categoryPairs.isEmpty() || intentExamIds == null || intentExamIds.isEmpty()
                            || !TextUtils.equals(categoryPairs.get(0).first.title, "我的考试")) {
                        return;
                    }
                    // Everything after the current intent units is kept aside. The list is then rebuilt with
                    // the intent ids first and the kept units after them. For example, [A, X, Y]
                    // with intent ids {B, C} becomes [B, C, X, Y].
                    List<UnitListBean> categoryList = categoryPairs.get(0).second;
                    List<UnitListBean> unitListBeans = null;
                    // Units past this count are the interested units, which are kept and
                    // re-appended after the new intent units.
                    int oldIntentCount = groupItems.get(0).categoryId;
                    if (categoryPairs.get(0).second.size() > oldIntentCount) {
                        unitListBeans = new ArrayList<>();
                        for (int i = oldIntentCount; i < categoryPairs.get(0).second.size(); i++) {
                            unitListBeans.add(categoryPairs.get(0).second.get(i));
                        }
                    }
                    categoryList.clear();
                    int groupId = groupItems.get(0).groupCategory.getGroupId();
                    for (String intentExamIdStr : intentExamIds) {
                        UnitListBean unitListBean = new UnitListBean();
                        // Ids are trimmed before parsing here.
                        int intentExamId = Integer.valueOf(intentExamIdStr.trim());
                        unitListBean.setCategoryId(intentExamId);
                        unitListBean.setGroupId(groupId);
                        unitListBean.setName(CategoryUtils.getCategoryName(intentExamId));
                        categoryList.add(unitListBean);
                    }
                    // Recording the new count keeps the split point correct for the next change to
                    // either key.
                    groupItems.get(0).categoryId = intentExamIds.size();

                    if (unitListBeans != null && unitListBeans.size() > 0) {
                        for (int i = 0; i < unitListBeans.size(); i++) {
                            categoryList.add(unitListBeans.get(i));
                        }
                    }
                    // Section 0 may have changed size, so the later groups' offsets are recomputed
                    // before the redraw.
                    updateSectionIndexes();
                    mCategoryListRecyclerView.getAdapter().notifyDataSetChanged();
                }
                else if (TextUtils.equals(key, "key_interested_exam_ids")) {
                    Set<Integer> intentExamIds = PrefStore.getInstance().getInterestedExamIds();
                    // Unlike the intent branch, this runs even when the interested set is empty;
                    // in that case the section keeps only its intent units.
                    if (categoryPairs.isEmpty() || !TextUtils.equals(categoryPairs.get(0).first.title, "我的考试")) {
                        return;
                    }
                    List<UnitListBean> categoryList = categoryPairs.get(0).second;
                    if (categoryList == null) {
                        categoryList = new ArrayList<>();
                    }
                    if (categoryList.size() >= 1) {
                        // subList is a view of the original list. Adding to it inserts into the
                        // original list just after the intent units.
                        categoryList = categoryList.subList(0, Math.min(groupItems.get(0).categoryId, categoryList.size()));
                        // Pair 0 now holds only the intent prefix, so old interested units left in
                        // the backing list no longer show: backing [B, C, X] with intent count 2
                        // and interested {Z} leaves pair 0 as [B, C, Z].
                        Pair<CategoryGroupLabel, List<UnitListBean>> newIntentExams = new Pair<>(categoryPairs.get(0).first, categoryList);
                        categoryPairs.set(0, newIntentExams);
                    }
                    // Despite its name, intentExamIds here holds the interested ids.
                    if (intentExamIds != null && intentExamIds.size() > 0) {
                        int groupId = groupItems.get(0).groupCategory.getGroupId();
                        for (Integer intentExamId : intentExamIds) {
                            if (intentExamId == null) {
                                continue;
                            }
                            UnitListBean unitListBean = new UnitListBean();
                            unitListBean.setCategoryId(intentExamId);
                            unitListBean.setGroupId(groupId);
                            unitListBean.setName(CategoryUtils.getCategoryName(intentExamId));
                            categoryList.add(unitListBean);
                        }
                    }
                    updateSectionIndexes();
                    mCategoryListRecyclerView.getAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                Logger.error(this, " CategoryListFragment onSharedPreferenceChanged ", e);
            }
        }
    };


    /**
     * Sets the header to the subtitle of the section holding the first visible row: the category
     * name for normal sections, and "我的考试" for section 0. Exceptions, such as a section index past
     * the end of categoryPairs, are logged rather than thrown.
     */
    public void updateHeaderCategoryName() {
        try {
            if (mCategoryListRecyclerView == null)
                return;
            RecyclerView.LayoutManager layoutManager = mCategoryListRecyclerView.getLayoutManager();
            if (!(layoutManager instanceof LinearLayoutManager)) {
                return;
            }
            int firstVisibleItem = ((LinearLayoutManager) layoutManager)
                    .findFirstVisibleItemPosition();
            SecondCategoryAdapter secondCategoryAdapter = (SecondCategoryAdapter) mCategoryListRecyclerView.getAdapter();
            if (secondCategoryAdapter == null)
                return;
            int section = secondCategoryAdapter.getSectionForPosition(firstVisibleItem);
            if (mTvHeaderCategoryName != null) {
                mTvHeaderCategoryName.setText(categoryPairs.get(section).first.subtitle);
            }
        } catch (Exception e) {
            Logger.error(this, " CategoryListEditFragment setHeaderCategroyName ", e);
        }
    }


}
