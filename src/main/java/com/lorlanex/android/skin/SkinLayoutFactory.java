/*
 * Creates views during layout inflation and reads skin attributes from each view's XML.
 * onCreateView first lets the AppCompat delegate build the view. If that gives null, it builds the
 * view itself: short tag names are tried against a list of framework package prefixes, and full
 * class names are created with the given context. Each view it obtains is then passed to
 * applyAttributes, which turns the SkinDef attributes into theme attribute ids, and any ids found
 * are handed to SkinManagerHelper.applyAttrs. Creation failures are logged and give null.
 */
package com.lorlanex.android.skin;

import com.zaltenex.newclass.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorlanex.android.skin.util.SkinStrings;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 负责换肤核心Inflate过程
 */
public class SkinLayoutFactory implements LayoutInflater.Factory2 {

  private static final String TAG = "Skin";
  /**
   * Tried in this order for tag names without a dot, such as "TextView" or "WebView".
   */
  private static final String[] PACKAGE_PREFIXES = {
      "android.widget.",
      "android.webkit.",
      "android.app.",
      "android.view."
  };
  /**
   * Maps a bare tag name to the prefix that worked for it. It is static, so the mapping is shared
   * by every factory instance.
   */
  private static final HashMap<String, String> CONSTRUCTOR_CACHE = new HashMap<>();
  //兼容创建方式
  private static boolean useCreateView = true;
  /**
   * Together with useCreateView, this makes the method lookup run once per process; later calls
   * reuse the stored result.
   */
  private static boolean createViewChecked = false;

  private WeakReference<Activity> mActivity; // 关联的Activity
  private LayoutInflater mInflater;          // 当前布局的基础加载器
  private Resources.Theme mTheme;

  public SkinLayoutFactory(Activity activity, LayoutInflater inflater) {
    mActivity = new WeakReference<>(activity);
    mInflater = inflater;
  }

  /**
   * @return 带有不同Context的实例
   */
  public SkinLayoutFactory withInflater(LayoutInflater inflater) {
    // A factory is tied to one inflater's context, so a different context gets a new instance
    // bound to the same activity.
    if (mInflater.getContext() == inflater.getContext()) {
      return this;
    }
    return new SkinLayoutFactory(mActivity.get(), inflater);
  }

  @Override
  public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
    Activity activity = mActivity.get();
    // 使用AppCompatDelegate的方式创建View
    View view = null;
    // The AppCompat delegate gets the first try at creating the view; the code below runs only
    // when it returns null.
    if (activity instanceof AppCompatActivity) {
      view = ((AppCompatActivity) activity).getDelegate().createView(parent, name, context, attrs);
    }

    try {
      if (view == null) {
        if (!name.contains(".")) {
          if (CONSTRUCTOR_CACHE.containsKey(name)) {
            view = mInflater.createView(name, CONSTRUCTOR_CACHE.get(name), attrs);
          } else {
            // 依次尝试系统控件包名前缀，成功后缓存该前缀
            for (String prefix : PACKAGE_PREFIXES) {
              try {
                // Example: "TextView" fails as "android.webkit.TextView" but succeeds as
                // "android.widget.TextView". The first prefix in the list that works is cached, so
                // later TextViews skip this loop. If every prefix fails, view stays null.
                view = mInflater.createView(name, prefix, attrs);
                if (view != null) {
                  CONSTRUCTOR_CACHE.put(name, prefix);
                  break;
                }
              } catch (Exception e) {
                // A failure for one prefix is printed and the loop moves on to the next prefix.
                e.printStackTrace();
              }
            }
          }
        } else {
          // 低于 API 29 时通过反射替换构造参数中的 Context 来创建 View
          if (Build.VERSION.SDK_INT < 29) {
            view = createViewReflectively(name, context, attrs);
          } else {
            // API 29 起优先使用带 Context 参数的 createView
            if (!createViewChecked) {
              /// 检查该方法是否存在
              try {
                // The lookup only checks whether LayoutInflater declares the four-argument
                // createView. If the method is missing, the reflective path below is used instead.
                LayoutInflater.class.getDeclaredMethod("createView", Context.class, String.class,
                    String.class, AttributeSet.class);
              } catch (Exception e) {
                useCreateView = false;
              }
              createViewChecked = true;
            }
            if (useCreateView) {
              // A null prefix means name is used as the full class name, and the view is built
              // with the supplied context rather than the inflater's own.
              view = mInflater.createView(context, name, null, attrs);
            } else {
              view = createViewReflectively(name, context, attrs);
            }
          }
        }
      }
    } catch (ClassNotFoundException e) {
      // Any failure leaves view null, so the method returns null and no skin attributes are read.
      SkinLogger.logDebug(TAG, "ClassNotFoundException Failed to inflate view " + name + "; error: " + e.getMessage());
    } catch (Exception e) {
      SkinLogger.logDebug(TAG, "Failed to inflate view " + name + "; error: " + e.getMessage());
    }

    if (view != null) {
      // Each obtained SkinAttributes is released after use, whether or not any attributes were
      // found.
      SkinAttributes skinAttrs = SkinAttributes.obtain();
      applyAttributes(view.getContext(), attrs, skinAttrs);
      if (!skinAttrs.isEmpty()) {
        SkinManagerHelper.applyAttrs(view, skinAttrs);
      }
      SkinAttributes.release(skinAttrs);
    }

    return view;
  }

  private View createViewReflectively(String name, Context context, AttributeSet attrs) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException, InflateException, ClassNotFoundException {
    // Reaches the inflater's private constructor-argument array so that slot 0, the Context given
    // to view constructors, can be swapped for the call.
    Field fConstructorArgs = LayoutInflater.class.getDeclaredField("mConstructorArgs");
    fConstructorArgs.setAccessible(true);
    Object[] constructorArgs = (Object[]) fConstructorArgs.get(mInflater);
    Object lastContext = constructorArgs[0];
    constructorArgs[0] = context;
    View view = mInflater.createView(name, null, attrs);
    // Puts the original context back so that later createView calls on this inflater use it again.
    constructorArgs[0] = lastContext;
    return view;
  }

  public void applyAttributes(Context context, @Nullable AttributeSet set, SkinAttributes attrs) {
    // Created once from the application's resources and reused for every view this factory
    // handles.
    if (mTheme == null) {
      mTheme = context.getApplicationContext().getResources().newTheme();
    }
    // Only SkinDef attributes actually written in the view's XML appear in the indexed set, so
    // count is the number present, not the size of the styleable.
    final TypedArray a = mTheme.obtainStyledAttributes(set, R.styleable.SkinDef, 0, 0);
    final int count = a.getIndexCount();
    for (int i = 0; i < count; i++) {
      final int index = a.getIndex(i);
      String value = a.getString(index);
      if (!SkinStrings.isEmpty(value)) {
        // A value written as "?skin_text" becomes "skin_text", which is then resolved as an attr
        // name in the app's package.
        if (value.startsWith("?")) {
          value = value.substring(1);
        }
        int attr = context.getResources().getIdentifier(value, "attr", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, so that entry is skipped and nothing is set
        // for it.
        if (attr == 0) {
          continue;
        }
        if (index == R.styleable.SkinDef_qmui_skin_background) {
          attrs.setBackground(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_alpha) {
          attrs.setAlpha(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_border) {
          attrs.setBorder(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_text_color) {
          attrs.setTextColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_second_text_color) {
          attrs.setSecondTextColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_src) {
          attrs.setSrc(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_tint_color) {
          attrs.setTintColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_separator_top) {
          attrs.setSeparatorTop(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_separator_right) {
          attrs.setSeparatorRight(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_separator_bottom) {
          attrs.setSeparatorBottom(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_separator_left) {
          attrs.setSeparatorLeft(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_bg_tint_color) {
          attrs.setBgTintColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_progress_color) {
          attrs.setProgressColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_underline) {
          attrs.setUnderline(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_more_bg_color) {
          attrs.setMoreBgColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_more_text_color) {
          attrs.setMoreTextColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_hint_color) {
          attrs.setHintColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_text_compound_tint_color) {
          attrs.setTextCompoundTintColor(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_text_compound_src_left) {
          attrs.setTextCompoundSrcLeft(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_text_compound_src_top) {
          attrs.setTextCompoundSrcTop(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_text_compound_src_right) {
          attrs.setTextCompoundSrcRight(attr);
        } else if (index == R.styleable.SkinDef_qmui_skin_text_compound_src_bottom) {
          attrs.setTextCompoundSrcBottom(attr);
        }
      }
    }
    a.recycle();
  }

  @Override
  public View onCreateView(String name, Context context, AttributeSet attrs) {
    // The overload without a parent delegates with parent set to null.
    return onCreateView(null, name, context, attrs);
  }
}
