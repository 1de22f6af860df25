/*
 * Hosts a two-page FAQ list for one course, with tabs labelled 全部 and 我的. onCreate reads the
 * course, category, goods, product, path and video-position extras, registers on the EventBus and
 * builds a ViewPager of CSProFAQListFragment pages. When a hosted fragment reports a background
 * click, a lazily created FaqCategoryPresenter checks answering permission for the goods and
 * category. On success it opens the question-commit screen built from the launch values; otherwise
 * it shows a toast. A question-committed bus event moves the pager to the second tab.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.fragment.CSProFAQListFragment;
import com.zaltenex.newclass.faq.FaqTabView;
import com.zaltenex.newclass.faq.c.FaqCourseRequest;
import com.zaltenex.newclass.faq.fragment.BaseFaqFragment;
import com.zaltenex.newclass.faq.fragment.FAQListFragment;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;


public class CSProFaqListActivity extends AppBaseActivity
    implements View.OnClickListener, BaseFaqFragment.FaqHostCallback {
  /**
   * The back view on the left of the title bar; onClick finishes the screen when it is tapped.
   */
  private TextView leftTitleView;
  private View rightTitleView;

  private TabLayout tabLayout;
  private ViewPager viewPager;
  private FaqPagerAdapter pagerAdapter;
  private FaqCategoryPresenter faqPresenter;
  /**
   * Launch values from start(). An absent extra reads as 0 for the knowledge, second-category and
   * category ids, and as -1 for goods, product, path and video position.
   */
  private int secondCategoryId, videoPosition, goodsId, categoryId;
  private long knowledgeId, productId, pathId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    knowledgeId = getIntent().getLongExtra("knowledgeId", 0);
    secondCategoryId = getIntent().getIntExtra("secondCategoryId", 0);
    categoryId = getIntent().getIntExtra("categoryId", 0);
    goodsId = getIntent().getIntExtra("goodsId", -1);
    productId = getIntent().getLongExtra("productId", -1);
    pathId = getIntent().getLongExtra("intent_path_id", -1);
    videoPosition = getIntent().getIntExtra("videoPosition", -1);
    setContentView(R.layout.cspro_activity_faq_list);

    tabLayout = findViewById(R.id.faq_group_tab_layout);
    viewPager = findViewById(R.id.faq_group_view_pager);
    rightTitleView = findViewById(R.id.faq_group_list_title_right_view);

    // Paired with de.greenrobot.event.EventBus.getDefault().unregister(this) in onDestroy. Both calls use this same instance.
    de.greenrobot.event.EventBus.getDefault().register(this);
    initTitleBar();
    initListener();
    initViewPager();
  }

  private void initListener() {
    // The right title view is hidden and gets no listener.
    rightTitleView.setVisibility(View.GONE);
  }

  private void initTitleBar() {
    leftTitleView = findViewById(R.id.faq_group_list_title_left_view);
    // setCompoundDrawables draws using the drawable's own bounds, so the back icon is given a
    // fixed 9x17 dp size first.
    Drawable drawable = getResources().getDrawable(R.drawable.selector_common_back);
    drawable.setBounds(
        0,
        0,
        DensityUtils.dp2px(getApplicationContext(), 9),
        DensityUtils.dp2px(getApplicationContext(), 17));
    leftTitleView.setCompoundDrawables(drawable, null, null, null);
    leftTitleView.setOnClickListener(this);
  }

  private void initViewPager() {
    pagerAdapter = new FaqPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // setupWithViewPager creates one tab per adapter page, two here.
    tabLayout.setupWithViewPager(viewPager);
    // Posted so the tabs from setupWithViewPager exist before getTabAt(0) and getTabAt(1) get
    // their custom views. Both exist because getCount returns 2.
    tabLayout.post(
        new Runnable() {
          @Override
          public void run() {
            FaqTabView allQuestionTab =
                new FaqTabView.Builder(getApplicationContext()).setChecked(false).setTitle("全部").build();
            tabLayout.getTabAt(0).setCustomView(allQuestionTab);
            tabLayout
                .getTabAt(1)
                .setCustomView(new FaqTabView.Builder(getApplicationContext()).setChecked(false).setTitle("我的").build());
            allQuestionTab.select();
          }
        });
  }

  @Override
  protected void onDestroy() {
    // Unregisters the same instance that onCreate registered, so the bus stops delivering to this
    // activity before it is destroyed.
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.faq_group_list_title_left_view) {
      finish();
    }
  }

  @Override
  public void onBackgroundClick() {
    loadFaqPermission();
  }

  private void loadFaqPermission() {
    // The presenter and its callback are built on first use and then reused, so later clicks only
    // repeat checkPermission.
    if (faqPresenter == null) {
      faqPresenter = new FaqCategoryPresenter();
      faqPresenter.setPermissionCallback(
          new FaqCategoryPresenter.FaqPermissionCallback() {
            @Override
            public void showLoadingDialog() {}

            @Override
            public void dismissLoadingDialog() {}

            @Override
            public void onGetPermission() {
              // Builds a request from the launch values, with source fixed to "app_yss" and
              // onlyMine set to true, and passes it to the commit-question route.
              FaqCourseRequest faqCourseRequest = new FaqCourseRequest();
              faqCourseRequest.source = "app_yss";

              faqCourseRequest.pageSize = secondCategoryId;
              faqCourseRequest.pageIndex = categoryId;
              faqCourseRequest.categoryId = (int) knowledgeId;
              faqCourseRequest.onlyMine = true;
              faqCourseRequest.status = goodsId;
              faqCourseRequest.startTime = productId;
              faqCourseRequest.questionId = pathId;
              faqCourseRequest.sortType = videoPosition;

              RouteNavigator.openFaqCommitQuestion(CSProFaqListActivity.this, faqCourseRequest);
            }

            @Override
            public void onNoPermission() {
              // Shown when the presenter reports no permission for the current subject.
              ToastUtil.showSimpleMessage(getApplicationContext(), "当前科目无答疑服务权限!");
            }
          });
    }
    // The check runs under this activity's composite subscription and uses goodsId and categoryId.
    faqPresenter.checkPermission(getCompositeSubscription(), goodsId, categoryId);
  }

  /**
   * EventBus handler for the registration made in onCreate. A committed question moves the pager
   * to page 1, the 我的 tab; every event key is logged first.
   */
  public void onEvent(EventData event) {
    Logger.info(this, "receive msg info " + event.key.toString());
    switch (event.key) {
      case ON_FAQ_COMMIT_SUCCESS:
        viewPager.setCurrentItem(1);
        break;
      case ON_FAQ_COLLECT_QUESTION:
        if (pagerAdapter != null && pagerAdapter.getFragment(2) != null) {
          ((FAQListFragment) pagerAdapter.getFragment(2)).reload();
        }
        break;
      default:
        break;
    }
  }

  class FaqPagerAdapter extends FragmentPagerAdapter {
    /**
     * Maps each page position to the tag FragmentManager gave its fragment, so getFragment can
     * find a live page later.
     */
    private SparseArray<String> fragmentTags = new SparseArray<>(3);

    public FaqPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Every page shows the same course. Position 0 uses type 4 and position 1 uses type 2,
     * matching the 全部 and 我的 tabs.
     */
    @Override
    public Fragment getItem(int position) {
      CSProFAQListFragment fragment = new CSProFAQListFragment();
      fragment.setCourseId(knowledgeId);
      switch (position) {
        case 0:
          fragment.setType(4);
          break;
        case 1:
          fragment.setType(2);
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      // super hands back either a new fragment or the one the manager already holds. Recording its
      // tag here covers both cases.
      Object obj = super.instantiateItem(container, position);
      if (obj instanceof Fragment) {
        Fragment fragment = (Fragment) obj;
        String tag = fragment.getTag();
        fragmentTags.put(position, tag);
      }
      return obj;
    }

    /**
     * Returns null for a position whose page has not been instantiated, since no tag has been
     * recorded for it.
     */
    public Fragment getFragment(int position) {
      String tag = fragmentTags.get(position);
      if (TextUtils.isEmpty(tag)) {
        return null;
      }
      return getSupportFragmentManager().findFragmentByTag(tag);
    }
  }

  /**
   * The extra keys match those read in onCreate; goodId is stored under "goodsId".
   */
  public static void start(
      Context activity,
      long knowledgeId,
      int secondCategoryId,
      int categoryId,
      int goodId,
      long productId,
      long pathId,
      int videoPosition) {
    Intent intent = new Intent(activity, CSProFaqListActivity.class);
    intent.putExtra("knowledgeId", knowledgeId);
    intent.putExtra("secondCategoryId", secondCategoryId);
    intent.putExtra("categoryId", categoryId);
    intent.putExtra("goodsId", goodId);
    intent.putExtra("productId", productId);
    intent.putExtra("intent_path_id", pathId);
    intent.putExtra("videoPosition", videoPosition);
    activity.startActivity(intent);
  }
}
