/*
 * Shows one tab per category of a cloud school group and fills each tab's page with that
 * category's reports from a single server request. onCreateView finds the category list for
 * categoryId in JSON cached by PrefStore, builds the pager and tabs from it, and starts
 * loadReports, which swipe-to-refresh repeats. Each successful response replaces reportBeans and
 * calls notifyDataSetChanged. Because the adapter reports every page as changed, the pages are
 * instantiated again, and instantiateItem matches each CloudSchoolReportFrg to its reports by
 * category id. setCategoryId, setGoodsId and setSubscriptions must all be called before the view
 * is created, since onCreateView reads them.
 */
package com.zaltenex.newclass.studycenter.studyreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.CSCategoryTotalBean;
import com.velrono.data.server.entity.CloudStudyReportBean;
import com.velrono.data.server.response.CloudStudyReportBeanListRes;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Desc:云校学情报告Fragment容器
 */

public class CloudSchoolGroupReportFrg extends AppBaseFragment {

    /**
     * Compared with secondCategory of the cached entries to choose which category list this
     * fragment shows.
     */
    public int categoryId;
    private TabLayout tabLayout;
    private SwipeRefreshLayout refreshLayout;
    private ViewPager viewPager;

    private CategoryPagerAdapter pagerAdapter;
    /**
     * Stays null when the cache has no entry for categoryId; in that case no adapter or tabs are
     * set up.
     */
    private List<CSCategoryTotalBean.CSCategoryBean> categories;

    private int goodsId; //课程id
    /**
     * Supplied by the host, and the request is added to it. loadReports does nothing while this is
     * null.
     */
    private CompositeSubscription subscriptions;  //订阅者集合，与NewStudyReportWithTabActivty中的保持一致
    /**
     * Latest successful server result, read by instantiateItem. An unsuccessful response leaves
     * the previous value in place.
     */
    private List<CloudStudyReportBean> reportBeans;

    //获取报告
    private void loadReports() {
        if(subscriptions != null) {
            IServerApi apiService = DataApiFactory.getInstance().getServerApi();
            // The request itself runs on the io scheduler. The second subscribeOn, placed after
            // doOnSubscribe, makes the spinner start on the main thread, and observeOn delivers
            // results there too.
            subscriptions.add(apiService.getCloudStudyReportList(goodsId, AccountHelper.getToken())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            refreshLayout.setRefreshing(true);
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CloudStudyReportBeanListRes>() {
                        @Override
                        public void onCompleted() {
                            refreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLayout.setRefreshing(false);
                            Logger.error(this, e);
                        }

                        @Override
                        public void onNext(CloudStudyReportBeanListRes cloudStudyReportBeanListRes) {
                            if(cloudStudyReportBeanListRes.isSuccessful()) {
                                // Replacing the list and then notifying makes every page be
                                // rebuilt through instantiateItem, which pushes the new reports
                                // into the matching page.
                                reportBeans = cloudStudyReportBeanListRes.data;
                                if(pagerAdapter != null) {
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    })
            );
        }

    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.cloud_school_report_group_frg_layout, (ViewGroup) null);
        tabLayout = (TabLayout) rootView.findViewById(R.id.cloud_school_report_group_tab_layout);
        tabLayout.setTabMode(0);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        viewPager = (ViewPager) rootView.findViewById(R.id.cloud_school_report_group_view_pager);
        Gson gson = new Gson();
        String result = PrefStore.getInstance().getCsCategoryInfos();
        List<CSCategoryTotalBean> totalBeans = gson.fromJson(result, new TypeToken<List<CSCategoryTotalBean>>(){}.getType());
        if(totalBeans != null && totalBeans.size() > 0) {
            // The first entry whose secondCategory equals categoryId wins. For example, with
            // cached entries for 3 and 5 and categoryId 5, the second entry's category_list
            // becomes the tabs. A null parse result skips the loop and leaves categories null.
            for(CSCategoryTotalBean totalBean: totalBeans) {
                if(totalBean.secondCategory == categoryId) {
                    categories = totalBean.category_list;
                    break;
                }
            }
        }
        if(categories != null && categories.size() > 0) {
            pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Keeps three pages on each side of the current one alive, so neighbouring category
            // pages keep their views while the user swipes.
            viewPager.setOffscreenPageLimit(3);
            tabLayout.setupWithViewPager(viewPager);
        }
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReports();
            }
        });
        // The first load runs even when there are no categories. The result is then stored, but no
        // pager exists to show it.
        loadReports();
        return rootView;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setSubscriptions(CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
    }

    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if(categories != null && categories.size() > 0) {
                return categories.size();
            }
            return 0;
        }

        /**
         * POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged.
         * This is what routes fresh reportBeans into pages that are already shown.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        /**
         * Called only when the fragment manager has no fragment for this position yet. The new
         * page's category and reports are assigned in instantiateItem.
         */
        @Override
        public Fragment getItem(int position) {
            return new CloudSchoolReportFrg();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if(categories != null && categories.size() > position) {
                return categories.get(position).name;
            }
            return null;
        }

        /**
         * Runs both for new pages and for pages the FragmentPagerAdapter reattaches, so the
         * category id and reports are refreshed each time. Only the first report bean with a
         * matching category id is used. Example: with categories 10 and 20 and one bean for 20,
         * page 1 gets its reports while page 0 receives none and keeps whatever it held.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CloudSchoolReportFrg frg = (CloudSchoolReportFrg)super.instantiateItem(container, position);
            if(categories != null && categories.size() > position) {
                frg.setCategoryId(categories.get(position).categoryId);
            }
            //更新数据显示
            if(reportBeans != null && reportBeans.size() > 0) {
                for(int i = 0; i < reportBeans.size(); ++i) {
                    CloudStudyReportBean reportBean = reportBeans.get(i);
                    if(reportBean.categoryId == frg.categoryId) {
                        frg.updateReports(reportBean.reports);
                        return frg;
                    }
                }
            }
            return frg;
        }
    }
}
