package com.lorlanex.android.skin;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 应用一般皮肤的接口
 */
public interface SkinViewApplier {

  /**
   * 对View应用皮肤时被调用
   *
   * @param view         当前view
   * @param skinManager  当前换肤管理器
   * @param skinIndex    换肤索引
   * @param skinResTheme 资源主题
   */
  void applyViewSkin(@NonNull View view, @NonNull SkinManager skinManager,
                     int skinIndex, @NonNull Resources.Theme skinResTheme);
}
