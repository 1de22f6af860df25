/*
 * Static helpers that connect a View to the skin system through view tags. Most lookups go through
 * the view's SkinThemeRef: its managerIndex picks the SkinManager and its skinIndex picks the
 * theme. A view with no ref falls back to defaults instead: its context theme, skin index 1, or no
 * action at all. Setters only store tags (value, apply listener, ignore flag, default-attribute
 * provider, dispatch intercept), and applySkinValue stores the value and then asks the manager to
 * apply the skin.
 */
package com.lorlanex.android.skin;

import com.zaltenex.newclass.R;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.skin.attr.DefaultAttrProvider;
import com.lorlanex.android.skin.util.SkinAttrs;

/**
 * 换肤辅助函数
 */
public class SkinManagerHelper {

  /**
   * A single shared buffer used by applySwitch. It is reset after each use so that the next call
   * starts empty, which is why that method is marked main-thread.
   */
  public static SkinAttributes currentAttrs = SkinAttributes.obtain();

  /**
   * 获取View所属的皮肤的对应属性颜色
   *
   * @param v         目标View
   * @param skinAttrId 属性
   * @return 颜色
   */
  public static int getThemeColor(@NonNull View v, int skinAttrId) {
    return SkinAttrs.getColor(getViewTheme(v), skinAttrId);
  }

  /**
   * 获取View所属的皮肤的对应属性颜色列表
   *
   * @param v         目标View
   * @param skinAttrId 属性
   * @return 颜色
   */
  public static ColorStateList getThemeColorStateList(@NonNull View v, int skinAttrId) {
    return SkinAttrs.getColorStateList(v.getContext(), getViewTheme(v), skinAttrId);
  }

  /**
   * 获取View所属的皮肤主题
   */
  public static Resources.Theme getViewTheme(@NonNull View v) {
    SkinManager.SkinThemeRef ref = SkinManager.getThemeRef(v);
    // A missing ref or a negative skinIndex means the view has no bound skin, so the view
    // context's own theme is returned instead.
    return (ref == null || ref.skinIndex < 0) ? v.getContext().getTheme() :
        SkinManager.getManager(ref.managerIndex, v.getContext()).getTheme(ref.skinIndex);
  }

  /**
   * 手动触发一次应用皮肤，无论之前有没有
   */
  public static void applySkin(@NonNull View v) {
    SkinManager.SkinThemeRef ref = SkinManager.getThemeRef(v);
    // Views not bound to any skin manager are left unchanged.
    if (ref != null) {
      SkinManager.getManager(ref.managerIndex, v.getContext()).applyToView(v, ref.skinIndex);
    }
  }

  /**
   * 应用皮肤属性的一般方法
   */
  public static void applyAttrs(@NonNull View v, SkinAttributes attrs) {
    applySkinValue(v, attrs.getValue());
  }

  /**
   * 获取View的皮肤回调
   *
   * @param v View
   * @return {@link SkinApplier}
   */
  @Nullable
  public static SkinApplier getApplyListener(@NonNull View v) {
    Object tag = v.getTag(R.id.skin_apply_listener);
    // A missing tag, or a tag of another type, both give null.
    return tag instanceof SkinApplier ? (SkinApplier) tag : null;
  }

  /**
   * 将皮肤属性值设置到View上，并应用皮肤
   */
  public static void applySkinValue(@NonNull View v, String value) {
    // The value is stored even when the view has no theme ref; in that case applySkin then does
    // nothing.
    v.setTag(R.id.skin_value, value);
    applySkin(v);
  }

  /**
   * 通过{@link SkinSwitchTask}设置换肤属性并应用到View上，完成后重置共享的属性对象
   *
   * @param v  View
   * @param applyTask 皮肤换肤属性
   */
  @MainThread
  public static void applySwitch(@NonNull View v, SkinSwitchTask applyTask) {
    // The task fills the shared attributes. Their value is then applied to the view, and they are
    // cleared so the next switch does not inherit them.
    applyTask.applyTo(currentAttrs);
    applySkinValue(v, currentAttrs.getValue());
    currentAttrs.reset();
  }

  /**
   * 设置皮肤框架布局的加载时是否拦截分发换肤
   *
   * @param v     View
   * @param mark 是否拦截
   */
  public static void setInterceptDispatch(@NonNull View v, boolean mark) {
    v.setTag(R.id.skin_intercept_dispatch, mark);
  }

  /**
   * 获取当前组件的皮肤Drawable
   *
   * @param v       View
   * @param skinRes 属性
   * @return Drawable
   */
  @Nullable
  public static Drawable getThemeDrawable(@NonNull View v, int skinRes) {
    return SkinAttrs.getDrawable(v.getContext(), getViewTheme(v), skinRes);
  }

  /**
   * 显示不支持皮肤属性警告
   */
  public static void logUnsupportedAttr(View view, String attrName) {
    // Goes out at verbose level, so it is dropped unless a logger has been set on SkinLogger.
    SkinLogger.logVerbose("SkinManager", view.getClass().getSimpleName() + " does't support " + attrName);
  }

  /**
   * 手动触发一次recyclerView的皮肤应用，无论之前有没有
   */
  public static void applyRecyclerSkin(@NonNull RecyclerView v, SkinRecyclerApplier applier) {
    SkinManager.SkinThemeRef ref = SkinManager.getThemeRef(v);
    if (ref != null) {
      SkinManager.getManager(ref.managerIndex, v.getContext())
          .applyRecycler(v, applier, ref.skinIndex);
    }
  }

  /**
   * 获取当前换肤索引，未绑定时返回1
   */
  public static int getSkinIndex(@NonNull View v) {
    SkinManager.SkinThemeRef ref = SkinManager.getThemeRef(v);
    // An unbound view reports skin index 1.
    return ref != null ? ref.skinIndex : 1;
  }

  /**
   * 复制换肤索引
   */
  public static void copySkinFrom(@NonNull View target, @NonNull View from) {
    SkinManager.SkinThemeRef ref = SkinManager.getThemeRef(from);
    // Nothing is done when the source view has no ref or when the target already holds an equal
    // ref; otherwise the source's manager sets the same skin index on the target.
    if (ref != null && !ref.equals(SkinManager.getThemeRef(target))) {
      SkinManager.getManager(ref.managerIndex, target.getContext()).setSkinIndex(target, ref.skinIndex);
    }
  }

  /**
   * 设置View的默认属性值提供接口
   */
  public static void setDefaultAttrProvider(@NonNull View v, DefaultAttrProvider provider) {
    v.setTag(R.id.skin_default_attr_provider, provider);
  }

  /**
   * 设置View的应用回调
   *
   * @see #setIgnoreApply(View, boolean)
   */
  public static void setApplyListener(@NonNull View v, @Nullable SkinApplier listener) {
    v.setTag(R.id.skin_apply_listener, listener);
  }

  /**
   * 设置View是否忽略换肤应用
   *
   * @see #setApplyListener(View, SkinApplier)
   */
  public static void setIgnoreApply(@NonNull View v, boolean enableIgnoreApply) {
    v.setTag(R.id.skin_ignore_apply, enableIgnoreApply);
  }
}
