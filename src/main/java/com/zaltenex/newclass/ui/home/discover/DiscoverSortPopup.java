/*
 * Drop-down popup with two sort rows; tapping a row marks it selected, calls the matching
 * SortOptionListener method and dismisses the popup. The highlighted row starts from
 * listener.getSelectedOption() at construction. changeWindowAlpha writes dim and alpha onto the
 * host activity's window, and both show and dismissal set them to 1.0. The context must be an
 * Activity because that method casts it.
 */
package com.zaltenex.newclass.ui.home.discover;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zaltenex.newclass.binding.DiscoverPopMenuBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;

public class DiscoverSortPopup extends HqPopupWindow {

  private DiscoverPopMenuBinding binding;
  private Context context;
  private SortOptionListener listener;

  public DiscoverSortPopup(Context context, SortOptionListener listener) {
    super(context);
    this.context = context;
    this.listener = listener;

    setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
    setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    binding = DiscoverPopMenuBinding.inflate(LayoutInflater.from(this.context));
    setContentView(binding.getRoot());
    // Taps on the content root outside the option rows just close the popup; the rows have their
    // own listeners below.
    binding.getRoot().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    setTouchable(true);
    setOutsideTouchable(true);

    // With no listener, neither row is highlighted until one is tapped.
    if (listener != null) {
      updateSelection(listener.getSelectedOption());
    }

    setOnDismissListener(() -> changeWindowAlpha(1.0f));

    // The hot row maps to MODE_ONE and the first callback; the new row maps to MODE_ZERO and the
    // second.
    binding.layoutHot.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateSelection(OgDiscoverRecommendFragment.MODE_ONE);
        // Reads the field rather than the constructor parameter, so a listener given later through
        // setListener is the one notified.
        if (DiscoverSortPopup.this.listener != null) {
          DiscoverSortPopup.this.listener.onFirstOptionSelected();
        }
        dismiss();
      }
    });

    binding.layoutNew.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        updateSelection(OgDiscoverRecommendFragment.MODE_ZERO);
        if (DiscoverSortPopup.this.listener != null) {
          DiscoverSortPopup.this.listener.onSecondOptionSelected();
        }
        dismiss();
      }
    });
  }

  private void changeWindowAlpha(float alpha) {
    // Throws ClassCastException if the popup was built with a context that is not an Activity.
    Window window = ((Activity) context).getWindow();
    WindowManager.LayoutParams params = window.getAttributes();
    params.flags = params.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    params.dimAmount = alpha;
    params.alpha = alpha;
    window.setAttributes(params);
  }

  public void show(View anchor) {
    // Shown under the anchor, shifted 16dp horizontally.
    showAsDropDown(anchor, DensityUtils.dp2px(context, 16.0f), 0);
    changeWindowAlpha(1.0f);
  }

  private void updateSelection(int mode) {
    // Any mode other than MODE_ONE, including unknown values, highlights the time row.
    if (mode == OgDiscoverRecommendFragment.MODE_ONE) {
      binding.tvHot.setSelected(true);
      binding.ivHot.setVisibility(View.VISIBLE);

      binding.ivTime.setVisibility(View.INVISIBLE);
      binding.tvTime.setSelected(false);
    } else {
      binding.tvTime.setSelected(true);
      binding.ivTime.setVisibility(View.VISIBLE);

      binding.tvHot.setSelected(false);
      binding.ivHot.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Replacing the listener does not refresh the highlighted row; that was set from the first
   * listener in the constructor.
   */
  public void setListener(SortOptionListener listener) {
    this.listener = listener;
  }

  public interface SortOptionListener {
    int getSelectedOption();

    void onFirstOptionSelected();

    void onSecondOptionSelected();
  }
}
