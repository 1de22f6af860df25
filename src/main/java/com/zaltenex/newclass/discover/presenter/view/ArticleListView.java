/*
 * Marker view type that adds nothing to BaseView.
 */
package com.zaltenex.newclass.discover.presenter.view;

import com.lorlanex.android.platform.mvp.BaseView;

public interface ArticleListView extends BaseView {
}
