package com.lorlanex.android.skin;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 对RecyclerView应用皮肤的接口
 */
public interface SkinRecyclerApplier {

  /**
   * 对RecyclerView应用皮肤时被调用
   *
   * @param recyclerView 当前view
   * @param skinManager  当前换肤管理器
   * @param skinIndex    换肤索引
   * @param skinResTheme 资源主题
   */
  void applyRecyclerSkin(@NonNull RecyclerView recyclerView,
                         @NonNull SkinManager skinManager,
                         int skinIndex, @NonNull Resources.Theme skinResTheme);
}
