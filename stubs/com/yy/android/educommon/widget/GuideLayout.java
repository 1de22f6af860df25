// Stand-in for the educommon SDK's GuideLayout, the container that a newbie-guide layout puts its
// hint views in: a plain FrameLayout.
package com.yy.android.educommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GuideLayout extends FrameLayout {
  public GuideLayout(Context context) {
    super(context);
  }

  public GuideLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GuideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
