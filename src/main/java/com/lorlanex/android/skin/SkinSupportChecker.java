package com.lorlanex.android.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;

/**
 * 查询属性是否支持指定皮肤
 */
public interface SkinSupportChecker {

  /**
   * 检查当前View是否支持换肤属性
   *
   * @param skinAttr 换肤属性
   * @return 是否支持
   */
  boolean supportsSkinAttr(int skinAttr, @NonNull Resources.Theme skinTheme);
}
