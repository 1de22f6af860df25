/*
 * Extends the recommend view contract with a call that switches the feed's tab type.
 */
package com.zaltenex.newclass.ui.home.discover;

import com.zaltenex.newclass.discover.home.recommend.HomeRecommendView;

interface DiscoverRecommendTabView extends HomeRecommendView {

  void setTabType(int tabType);
}
