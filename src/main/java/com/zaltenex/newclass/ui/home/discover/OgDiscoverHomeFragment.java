/*
 * Discover home screen that supplies OgDiscoverRecommendFragment as its recommend page, which adds
 * the sort popup and tab-type switching to that feed.
 */
package com.zaltenex.newclass.ui.home.discover;

import com.zaltenex.newclass.discover.home.DiscoverHomeFragment;
import com.zaltenex.newclass.discover.home.recommend.DiscoverRecommendFragment;

public class OgDiscoverHomeFragment extends DiscoverHomeFragment {
  @Override
  public DiscoverRecommendFragment createRecommendFragment() {
    return new OgDiscoverRecommendFragment();
  }
}
