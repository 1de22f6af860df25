/*
 * Recommend feed fragment whose sort mode doubles as the presenter's tab type. The mode starts at
 * MODE_ZERO and is passed to DiscoverRecommendPresenter when the presenter is created. The
 * adapter's long-click listener acts as the SortOptionListener: it reports the current mode and
 * switches it, which pushes the new tab type to the presenter and reloads behind a loading
 * indicator that showInitialArticles hides.
 */
package com.zaltenex.newclass.ui.home.discover;

import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseArticleListAdapter;
import com.zaltenex.newclass.discover.home.recommend.DiscoverRecommendFragment;
import com.zaltenex.newclass.discover.home.recommend.HomeRecommendView;
import com.zaltenex.newclass.ui.home.discover.adapter.OgDiscoverRecommendActivityAdapter;

import java.util.List;

public class OgDiscoverRecommendFragment extends DiscoverRecommendFragment {

  /**
   * Also used by DiscoverSortPopup to decide which row is highlighted.
   */
  public static final int MODE_ONE = 1;
  public static final int MODE_ZERO = 0;

  private int mode = MODE_ZERO;

  private void switchMode(int mode) {
    // Picking the mode already in use does nothing, so no reload happens.
    if (this.mode == mode) return;
    setMode(mode);
    // The mode is stored even when the presenter is some other type, but then no tab change or
    // reload follows.
    if (presenter instanceof DiscoverRecommendPresenter) {
      ((DiscoverRecommendPresenter) presenter).setTabType(this.mode);
      showLoading();
      loadData();
    }
  }

  private void setMode(int mode) {
    this.mode = mode;
  }

  @Override
  public void showInitialArticles(List<HomeDiscoverArticleItemBean> stickList,
      List<HomeDiscoverArticleItemBean> dataList) {
    // Clears the indicator that switchMode showed before reloading.
    hideLoading();
    super.showInitialArticles(stickList, dataList);
  }

  @Override
  protected DiscoverBaseArticleListAdapter createAdapter() {
    return new OgDiscoverRecommendActivityAdapter(getActivity());
  }

  @Override
  protected void initRecyclerView() {
    super.initRecyclerView();
    ((OgDiscoverRecommendActivityAdapter) listAdapter).setOnArticleLongClickListener(
        new DiscoverSortPopup.SortOptionListener() {
          @Override
          public void onFirstOptionSelected() {
            switchMode(MODE_ONE);
          }

          @Override
          public int getSelectedOption() {
            return mode;
          }

          @Override
          public void onSecondOptionSelected() {
            switchMode(MODE_ZERO);
          }
        });
  }

  @Override
  protected HomeRecommendView createPresenter() {
    // Uses the mode current at creation time, MODE_ZERO unless it was switched earlier.
    return new DiscoverRecommendPresenter(this, mode);
  }
}
