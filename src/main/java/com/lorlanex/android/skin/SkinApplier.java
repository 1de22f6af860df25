package com.lorlanex.android.skin;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 应用一般皮肤的接口
 */
public interface SkinApplier {

  /**
   * 对View应用皮肤
   *
   * @param view           需要处理的View
   * @param skinIndex      当前皮肤
   * @param skinTheme      当前主题
   */
  void applySkin(View view, int skinIndex, @NonNull Resources.Theme skinTheme);
}
