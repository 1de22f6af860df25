/*
 * Base page-data fragment for mall screens. It keeps the parent's error handling and also logs
 * each error together with its throwable.
 */
package com.zaltenex.newclass.mall.base;

import com.lorlanex.android.platform.mvp.page.BasePageDataFragment;
import com.yy.android.educommon.log.Logger;

public abstract class MallPageDataFragment<T> extends BasePageDataFragment<T> {

    @Override
    public void onError(boolean isRefresh, Throwable throwable) {
        super.onError(isRefresh, throwable);

        Logger.error(this, "  onError ", throwable);
    }
}
