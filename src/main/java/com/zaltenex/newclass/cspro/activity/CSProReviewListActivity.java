/*
 * Hosts the review list fragment inside BaseFragmentContainerActivity. launch packs goods,
 * category, second category and product identifiers into extras, onPreSetContent reads them back
 * into fields, and createFragment hands those fields to CSProReviewListFragment.newInstance. The
 * fields must therefore be filled before the fragment is created. findViews styles the shared
 * title bar in the blue theme with white text and a back label.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zaltenex.newclass.cspro.fragment.CSProReviewListFragment;
import com.lorlanex.android.platform.utils.StatusBarUtil;
import com.lorlanex.android.studycenter.R;

/**
 * 复习列表
 */
public class CSProReviewListActivity extends BaseFragmentContainerActivity {

    private String goodsName;
    private int goodsId;
    private String categoryName;
    private int categoryId;
    private String secondCategoryName;
    private int secondCategoryId;
    private long productId;

    /**
     * Starts this activity by explicit class from the given context; the extra keys written here
     * are exactly the ones onPreSetContent reads.
     */
    public static void launch(Context context,
                              int goodsId,
                              String goodsName,
                              int categoryId,
                              String categoryName,
                              int secondCategoryId,
                              String secondCategoryName,
                              long productId) {
        Intent intent = new Intent(context, CSProReviewListActivity.class);

        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);
        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_category_name", categoryName);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);
        intent.putExtra("intent_product_id", productId);
        context.startActivity(intent);
    }

    @Override
    protected void findViews() {
        super.findViews();
        titleBar.setTitle("复习");

        // Status bar and title bar use the same theme blue so they form one band, and the middle
        // and right title texts are set white to stand out against it.
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.cspro_theme_primary_blue_color));
        StatusBarUtil.setStatusBarLightMode(this, false);
        titleBar.getMiddleTextView().setTextColor(getResources().getColor(R.color.common_white));
        titleBar.getRigTextView().setTextColor(getResources().getColor(R.color.common_white));
        titleBar.setBackgroundColor(getResources().getColor(R.color.cspro_theme_primary_blue_color));
        titleBar.setLeftTextBackground(R.mipmap.cspro_icon_common_back);
        titleBar.setLeftText("返回");
    }

    @Override
    protected Fragment createFragment() {
        return CSProReviewListFragment.newInstance(categoryId, categoryName, secondCategoryId,
                secondCategoryName, goodsId, goodsName, productId);
    }

    @Override
    protected void onPreSetContent() {
        super.onPreSetContent();

        Intent intent = getIntent();

        // With no intent the fields keep their Java defaults of 0 and null. Missing extras also
        // fall back to 0 or null, unlike the -1 defaults the guide activity uses.
        if (intent != null) {
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            goodsName = intent.getStringExtra("intent_goods_name");
            categoryId = intent.getIntExtra("intent_category_id", 0);
            categoryName = intent.getStringExtra("intent_category_name");
            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            secondCategoryName = intent.getStringExtra("intent_second_category_name");
            productId = intent.getLongExtra("intent_product_id", 0);
        }
    }
}
