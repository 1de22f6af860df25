/*
 * Shows a knowledge-point list split into tabs. launch writes goods, category and product values
 * into intent extras, and onCreate reads them back under the same keys. onCreate then builds a
 * FragmentPagerAdapter with one CSProKnowledgeListFragment per entry of the
 * cspro_study_knowledge_type string array and links the tab layout to the pager. Every page
 * receives the same ids and differs only in its type index.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.fragment.CSProKnowledgeListFragment;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;

import rx.subscriptions.CompositeSubscription;

/**
 * 知识学习
 */
public class CSProKnowledgeListActivity extends AppBaseActivity {
    private static final String TAG = "CSProKnowledgeListActivity";

    private TabLayout tabLayout;
    private HackyViewPager viewPager;

    private int categoryId = 0;// 一级分类Id
    private long goodsId = 0;// 商品ID
    private int secondCategoryId = 0;// 二级分类ID
    private String secondCategoryName;// 二级分类名称
    private String goodsName;

    @Override
    public CompositeSubscription getCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_knowledge_list);
        Intent intent = getIntent();
        // A missing extra leaves the default 0 or null; productId is declared further down but
        // assigned here.
        if (intent != null) {
            categoryId = intent.getIntExtra("intent_category_id", 0);
            goodsId = intent.getLongExtra("intent_goods_id", 0);
            goodsName = intent.getStringExtra("intent_goods_name");
            secondCategoryId = getIntent().getIntExtra("intent_second_category_id", 0);
            secondCategoryName = getIntent().getStringExtra("intent_second_category_name");
            productId = getIntent().getLongExtra("intent_product_id", 0);
        }

        // Views must be bound before the pager setup below uses viewPager and tabLayout.
        initViews();

        //tab
        String[] types = getResources().getStringArray(R.array.cspro_study_knowledge_type);
        // One tab per string in the type array; the adapter keeps its own copies of the ids read
        // above.
        KnowledgeTypePagerAdapter knowledgeTypePagerAdapter = new KnowledgeTypePagerAdapter(getSupportFragmentManager(), types, goodsId, goodsName,
            categoryId, secondCategoryId, secondCategoryName, productId);
        viewPager.setAdapter(knowledgeTypePagerAdapter);
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        // Keeps up to three pages on each side of the current one alive, so with four or fewer
        // tabs no fragment is rebuilt while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);
    }

    private View backView;

    private void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager);
        backView = findViewById(R.id.fl_back);
        // A tap on the back view only finishes the activity.
        backView.setOnClickListener(view -> closeActivity());
    }

    private void closeActivity() {
        finish();
    }

    /**
     * Holds the values passed at construction and builds a new list fragment for each page the
     * pager asks for.
     */
    private static class KnowledgeTypePagerAdapter extends FragmentPagerAdapter {
        private long goodsId = 0;// 商品ID
        private String goodsName;
        private int categoryId = 0;// 一级分类Id
        private int secondCategoryId = 0;// 二级分类ID
        private String secondCategoryName;
        private String[] knowledgeTypes;
        private long productId;

        public KnowledgeTypePagerAdapter(FragmentManager fm, String[] types, long goodsId, String goodsName,
                                  int categoryId, int secondCategoryId, String secondCategoryName, long productId) {
            super(fm);
            this.categoryId = categoryId;
            this.knowledgeTypes = types;
            this.goodsId = goodsId;
            this.secondCategoryId = secondCategoryId;
            this.goodsName = goodsName;
            this.secondCategoryName = secondCategoryName;
            this.productId = productId;
        }

        @Override
        public int getCount() {
            // A null type array yields no pages.
            return knowledgeTypes != null ? knowledgeTypes.length : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragment type indexes are 1-based: tab 0 asks for type 1, tab 2 for type 3.
            return CSProKnowledgeListFragment.newInstance(goodsId, goodsName, categoryId, secondCategoryId, secondCategoryName, productId, position + 1);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the array directly; the pager only asks for positions below getCount, which
            // is the array length.
            return knowledgeTypes[position];
        }
    }


    /**
     * 入口
     */
    public static void launch(Context context, long goodsId, String goodsName, int categoryId, int secondCategoryId, String secondCategoryName, long productId) {
        // The extra keys must match those read in onCreate; goodsId and productId go in as longs
        // and are read with getLongExtra.
        Intent starter = new Intent(context, CSProKnowledgeListActivity.class);
        starter.putExtra("intent_goods_id", goodsId);
        starter.putExtra("intent_goods_name", goodsName);
        starter.putExtra("intent_category_id", categoryId);
        starter.putExtra("intent_second_category_id", secondCategoryId);
        starter.putExtra("intent_second_category_name", secondCategoryName);
        starter.putExtra("intent_product_id", productId);
        context.startActivity(starter);
    }

    protected long productId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
