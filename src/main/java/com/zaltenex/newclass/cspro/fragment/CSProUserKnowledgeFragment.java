/*
 * Hosts a tabbed container whose tab titles come from a string array resource. A ViewPager on the
 * child fragment manager shows the practice-record chapter tree at position 0 and the paper record
 * list at every other position. Course, product and category values travel from newInstance's
 * arguments through onCreate into fields. onCreateView copies them into KnowledgePagerAdapter,
 * which hands them to each page's own newInstance. The tab layout is bound to the pager, so its
 * tabs follow getCount and getPageTitle.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltenex.newclass.base.AppBaseFragment;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

/**
 * @description： 云私塾题集与试卷记录页面的容器
 */
public class CSProUserKnowledgeFragment extends AppBaseFragment {

    // tab 的列表
    private TabLayout tabLayout;
    // viewPager 的展示
    private HackyViewPager viewPager;


    // 课程ID
    private int goodsId;
    // productID
    private long productId;
    // 文理类型
    private int categoryId;
    // 第二文理分类ID
    private int secondCategoryId;

    //课程名称
    private String goodsName;
    //文理类型名称
    private String secondCategoryName;
    //所报班型名称
    private String categoryName;

    /**
     * The keys must match those read in onCreate; no type is stored because the first page is
     * always created with type 0.
     */
    public static CSProUserKnowledgeFragment newInstance(
            int categoryId, int goodsId, long productId, int secondCategoryId,
            String goodsName, String secondCategoryName, String categoryName) {
        CSProUserKnowledgeFragment fragment = new CSProUserKnowledgeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_category_id", categoryId);
        bundle.putInt("intent_goods_id", goodsId);
        bundle.putLong("intent_product_id", productId);
        bundle.putInt("intent_second_category_id", secondCategoryId);
        bundle.putString("intent_goods_name", goodsName);
        bundle.putString("intent_second_category_name", secondCategoryName);
        bundle.putString("intent_category_name", categoryName);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initViews(View root) {
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.viewpager);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the ids stay 0 and the names null, and the pages are still created
        // with those values.
        if (getArguments() != null) {
            categoryId = getArguments().getInt("intent_category_id");
            goodsId = getArguments().getInt("intent_goods_id");
            productId = getArguments().getLong("intent_product_id");
            secondCategoryId = getArguments().getInt("intent_second_category_id");
            goodsName = getArguments().getString("intent_goods_name");
            secondCategoryName = getArguments().getString("intent_second_category_name");
            categoryName = getArguments().getString("intent_category_name");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cspro_user_knowledge, container, false);
        initViews(root);
        // The number of entries in this array sets how many pages the adapter reports.
        String[] tabTitles = getResources().getStringArray(R.array.cspro_item_user_knowledge);
        // getChildFragmentManager keeps the page fragments nested in this fragment, so they are
        // restored and destroyed along with it.
        KnowledgePagerAdapter pagerAdapter = new KnowledgePagerAdapter(getChildFragmentManager(),
                categoryId, tabTitles, goodsId, productId, secondCategoryId, goodsName,
                secondCategoryName, categoryName);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 keeps up to two pages on each side of the current one alive, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    // 数据的适配器
    private static class KnowledgePagerAdapter extends FragmentPagerAdapter {

        /**
         * Copies of the host fragment's values, fixed when the adapter is built in onCreateView.
         */
        private int categoryId;
        private int secondCategoryId;
        private String[] tabTitles;

        private int goodsId;
        private long productId;

        private String goodsName;
        private String categoryName;
        private String secondCategoryName;

        public KnowledgePagerAdapter(FragmentManager fm, int categoryId, String[] tabTitles,
                                     int goodsId, long productId, int secondCategoryId,
                                     String goodsName, String secondCategoryName,
                                     String categoryName) {
            super(fm);
            this.categoryId = categoryId;
            this.tabTitles = tabTitles;
            this.goodsId = goodsId;
            this.productId = productId;
            this.secondCategoryId = secondCategoryId;
            this.goodsName = goodsName;
            this.secondCategoryName = secondCategoryName;
            this.categoryName = categoryName;
        }

        @Override
        public int getCount() {
            // A null title array yields zero pages instead of failing.
            return tabTitles != null ? tabTitles.length : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment for that
            // position yet, so a page keeps the values it was first created with. Every index
            // other than 0, not only 1, gets a paper record list.
            if (position == 0) {
                return CSProTopicSetFragment.newInstance(categoryId, goodsId, productId, 0,
                        secondCategoryId, goodsName, secondCategoryName, categoryName);
            } else {
                return CSProPaperRecordListFragment.newInstance(categoryId, goodsId, productId,
                        secondCategoryId, goodsName, secondCategoryName, categoryName);
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the array directly; the pager only asks for positions below getCount, which
            // is the array length.
            return tabTitles[position];
        }
    }

}
