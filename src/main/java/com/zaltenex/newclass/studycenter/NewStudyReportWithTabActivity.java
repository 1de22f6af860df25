/*
 * Study report page for one goods item with a category tab list, whose content is shown by
 * NewTotalTypeReportFrg rather than by this activity. start packs the goods id, second category
 * id, goods name and category list into the intent. readIntent reads them back and fills the
 * inherited categories list: first a fixed entry with id 0, then one entry for each passed
 * category. It then posts shareReport so that the fragment is added on a later pass of the
 * main-thread queue. loadData, onCategorySelected and onCategoriesLoaded have empty bodies, so
 * showReport only switches between the empty and content states.
 */
package com.zaltenex.newclass.studycenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.entity.StudyGoodsCategoryDataBean;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.zaltenex.newclass.base.BaseStudyReportActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.studyreport.NewTotalTypeReportFrg;
import com.zaltenex.newclass.studycenter.studyreport.weekreport.StudyReportPresenter;
import com.zaltenex.newclass.studycenter.studyreport.widget.StudyReportShareContentView;
import com.zaltenex.newclass.utils.CategoryUtils;
import com.zaltenex.newclass.widget.ShareImageContentView;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * NewStudyReportWithTabActivity — the study report page that includes a category TAB.
 */
public class NewStudyReportWithTabActivity extends BaseStudyReportActivity<StudyReportBeanRes, StudyReportPresenter> {

    private TextView goodsNameView;
    /**
     * Read from the intent, defaulting to 0, and handed to the fragment as its category id.
     */
    protected int secondCategoryId;
    private View shareView;
    private View chooseCategoryView;

    private void findViews() {
        goodsNameView = findViewById(R.id.tv_goods_name);
        shareView = findViewById(R.id.iv_share);
        chooseCategoryView = findViewById(R.id._tv_choose_category);
        shareView.setOnClickListener(this::onViewClicked);
        chooseCategoryView.setOnClickListener(this::onViewClicked);
    }

    /**
     * Despite its name, this mounts NewTotalTypeReportFrg into study_frg_layout, after storing the
     * goods id in PrefStore. Both casts keep only the low 32 bits of the long id. Each call adds
     * a fragment instance unless the container already holds one, and readIntent calls it once.
     */
    private void shareReport() {
        PrefStore.getInstance().saveGoodsId((int) goodsId);
        // The check prevents a second fragment in the container, for example when the fragment
        // manager has restored one after recreation.
        if (getSupportFragmentManager().findFragmentById(R.id.study_frg_layout) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        NewTotalTypeReportFrg frg = new NewTotalTypeReportFrg();
        frg.setGoodsId((int) goodsId);
        frg.setCategoryId(secondCategoryId);
        transaction.add(R.id.study_frg_layout, frg);
        // commit is asynchronous, so the fragment attaches after this method returns.
        transaction.commit();
    }

    @Override
    protected ShareImageContentView createShareImageView(boolean isGrade) {
        ShareImageContentView shareImageContentView = new StudyReportShareContentView(this);
        shareImageContentView.setOnLoadImageListener(shareCallback);
        return shareImageContentView;
    }

    @Override
    public void showReport(StudyReportBeanRes data) {
        // The report data is not bound here; it only decides between the empty state and the
        // content state.
        if (data == null || data.getData() == null) {
            showEmptyState();
            return;
        }
        showContent();
    }


    @Override
    public void onLoadError(Throwable throwable) {
        super.onLoadError(throwable);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.include_study_report_data_layout_with_tab;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        int id = view.getId();
        if (id == R.id._tv_choose_category) {
            showCategoryDialog();
        } else if (id == R.id.iv_share || id == R.id.bootom_share) {
            prepareShareImage(true);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViews();
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        secondCategoryId = getIntent().getIntExtra("intent_second_category_id", 0);
        // This list is null when the extra is absent, and then only the id-0 entry is added.
        final ArrayList<StudyGoodsCategoryDataBean.StudyGoodsCategoryBean> beanArrayList =
                getIntent().getParcelableArrayListExtra("intent_goods_study_category_list");
        showTitle = true;
        updateTitleVisibility();
        // goodsNameView must already be bound by findViews through initViews, or this line throws.
        goodsNameView.setText(goodsName);

        // Setup default category tab (全部)
        CSProCategoryRes.CSProCategory cate = new CSProCategoryRes.CSProCategory();
        cate.setCategoryId(0);
        cate.setName("全部");
        // Each call to readIntent appends to categories, so the id-0 entry always comes before the
        // passed categories.
        categories.add(cate);
        if (beanArrayList != null && beanArrayList.size() > 0) {
            for (StudyGoodsCategoryDataBean.StudyGoodsCategoryBean categoryBean : beanArrayList) {
                CSProCategoryRes.CSProCategory cate1 = new CSProCategoryRes.CSProCategory();
                cate1.setCategoryId(categoryBean.categoryId);
                // The tab name comes from CategoryUtils by id, not from the passed bean.
                cate1.setName(CategoryUtils.getCategoryName(categoryBean.categoryId));
                categories.add(cate1);
            }
        }

        // Create total progress fragment
        goodsNameView.post(new Runnable() {
            @Override
            public void run() {
                // Running inside post delays adding the fragment until the queued message runs,
                // after readIntent has returned.
                shareReport();
            }
        });

    }

    @Override
    protected StudyReportPresenter createPresenter() {
        return new StudyReportPresenter();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onCategorySelected(String categoryName) {
    }

    @Override
    public void onCategoriesLoaded(List<CSProCategoryRes.CSProCategory> categories) {
    }

    /**
     * The goods id is stored as a long under intent_goods_id, and the category list travels as a
     * parcelable array list.
     */
    public static void start(Context cxt, long goodId, int secondCategoryId,
                             String goodName, ArrayList<StudyGoodsCategoryDataBean.StudyGoodsCategoryBean> categories) {
        Intent intent = new Intent(cxt, NewStudyReportWithTabActivity.class);
        intent.putExtra("intent_goods_id", goodId);
        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_goods_name", goodName);
        intent.putParcelableArrayListExtra("intent_goods_study_category_list", categories);
        cxt.startActivity(intent);
    }
}
