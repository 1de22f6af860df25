package com.lorlanex.android.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

/**
 * 应用换肤属性的接口.
 */
public interface SkinAttrApplier {

  /**
   * 应用换肤项.
   *
   * @param skinManager  当前换肤管理器
   * @param skinIndex    换肤索引
   * @param skinResTheme 资源
   * @param dynamicAttrs 动态换肤属性，可能为空
   */
  void applySkinAttrs(@NonNull SkinManager skinManager, final int skinIndex, @NonNull Resources.Theme skinResTheme,
                      @Nullable SimpleArrayMap<String, Integer> dynamicAttrs);
}
