/*
 * Drop-down popup menu of course actions whose rows each report a click to an UpdateRecordListener
 * and then close the popup. The constructor sets the update count badge, the download and zs rows,
 * and several rows that start hidden. Two setters choose extra rows that show reads just before
 * placing the popup under an anchor. On the first show per a PrefStore flag, a guide window is
 * anchored inside the popup. Showing and dismissing both reset the activity window's alpha and dim
 * amount to 1.
 */
package com.zaltenex.newclass.studycenter.categorylist.widget;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.widget.StudyDetailGuideWindow;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.GoodsRightProductPopwindowBinding;

public class UpdateRecordWindow extends HqPopupWindow {
    private Context context;
    /**
     * showSecondaryOptions controls beforeClassView and line4, and showPrimaryOptions controls
     * ebookView and line6; both are read only in show, so set them first.
     */
    private boolean showSecondaryOptions;
    private boolean showPrimaryOptions;
    private GoodsRightProductPopwindowBinding binding;
    private UpdateRecordListener listener;

    public UpdateRecordWindow(Context context, boolean downloadAble, boolean showZsView, int updateCount) {
        super(context);
        this.context = context;
        binding = GoodsRightProductPopwindowBinding.inflate(LayoutInflater.from(context));
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        setContentView(binding.getRoot());
        configWindow(binding.getRoot());

        setTouchable(true);
        setOutsideTouchable(true);
        // Lets the popup extend past the screen edges instead of being pushed inside them.
        setClippingEnabled(false);

        if (updateCount > 0) {
            // For updateCount 3 the text is "更新记录 +3", seven characters; the spans cover index 4
            // to the end, " +3", giving it an 11dp size and the given color. With 0 or less the
            // layout's own text stays.
            SpannableString spannableString = new SpannableString("更新记录 +" + updateCount);
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFFFE5745), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.updateView.setText(spannableString);
        }
        binding.courseDescView.setVisibility(View.GONE);
        binding.line4.setVisibility(View.GONE);
        // beforeClassView and line4 are hidden here, but show sets them again from
        // showSecondaryOptions each time.
        binding.beforeClassView.setVisibility(View.GONE);
        binding.line5.setVisibility(View.GONE);

        // These flags only hide the download row or show the zs row; the opposite case keeps the
        // layout's default visibility.
        if (!downloadAble) {
            binding.downloadView.setVisibility(View.GONE);
        }

        if (showZsView) {
            binding.zsView.setVisibility(View.VISIBLE);
            binding.line3.setVisibility(View.VISIBLE);
        }


        // Listener mapping: zsView calls onDetailClick, courseView onCloseClick, updateView
        // onClearClick, downloadView onHideClick, courseDescView onCountClick, beforeClassView
        // onBadgeClick and ebookView onRecordClick; every row dismisses even with no listener.
        binding.zsView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onDetailClick();

            }

            dismiss();

        });

        binding.courseView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onCloseClick();

            }

            dismiss();

        });

        binding.updateView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onClearClick();
                // The count badge is cleared only when a listener handled the click; without one
                // the popup closes with the old text.
                binding.updateView.setText("更新记录");
            }

            dismiss();

        });

        binding.downloadView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onHideClick();

            }

            dismiss();

        });

        binding.courseDescView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onCountClick();
            }

            dismiss();

        });

        binding.beforeClassView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onBadgeClick();
            }

            dismiss();

        });


        binding.ebookView.setOnClickListener(v -> {
            if(listener!=null){
                listener.onRecordClick();
            }
            dismiss();

        });


        binding.contentView.setOnClickListener(v -> {
            dismiss();
        });

        setOnDismissListener(() -> {

            changeWindowAlpha(1f);
        });

    }

    private void changeWindowAlpha(float f) {
        // The cast requires an Activity context, otherwise it throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = f;
        lp.alpha = f;
        window.setAttributes(lp);
    }

    public void show(View anchorView) {

        binding.ebookView.setVisibility(showPrimaryOptions?View.VISIBLE:View.GONE);
        binding.line6.setVisibility(showPrimaryOptions?View.VISIBLE:View.GONE);
        binding.beforeClassView.setVisibility(showSecondaryOptions?View.VISIBLE:View.GONE);
        binding.line4.setVisibility(showSecondaryOptions?View.VISIBLE:View.GONE);
        // Offset 16dp left and 18dp up from the anchor's bottom-left corner.
        showAsDropDown(anchorView, -DensityUtils.dp2px(context, 16.0f), 0 - DensityUtils.dp2px(context, 18.0f));
        changeWindowAlpha(1f);

        // Checked after showAsDropDown so that lineUpdateTop, inside this popup, is attached to a
        // window when the guide anchors on it; marking the flag makes later shows skip the guide.
        if (PrefStore.getInstance().isFirstOpenCourseDetailsMore()) {
            showGuideWindow();
            PrefStore.getInstance().markFirstOpenCourseDetailsMore();
        }
    }


    public void setShowSecondaryOptions(boolean showSecondaryOptions) {
        this.showSecondaryOptions = showSecondaryOptions;
    }

    public void setShowPrimaryOptions(boolean showPrimaryOptions){
        this.showPrimaryOptions = showPrimaryOptions;
    }


    /**
     * Anchored below lineUpdateTop and raised 7dp. The guide type 3 is passed to the
     * guide as is.
     */
    public void showGuideWindow() {
        // Public, so callers can show the guide directly, bypassing the first-open check in show.
        StudyDetailGuideWindow guideWindow = new StudyDetailGuideWindow(context);
        guideWindow.setGuideImage(R.drawable.study_center_img_study_detail_update);
        guideWindow.setGuideType(3);
        guideWindow.showAsDropDown(binding.lineUpdateTop, 0, -DensityUtils.dp2px(context, 7f));
    }

    // WRAP_CONTENT maps to UNSPECIFIED, anything else to EXACTLY
    private static int toMeasureSpec(int size) {
        // getSize keeps only the low 30 bits, so a positive size like 300 becomes EXACTLY 300,
        // while MATCH_PARENT (-1) also becomes EXACTLY, with a large size.
        int mode = (size == ViewGroup.LayoutParams.WRAP_CONTENT) ? View.MeasureSpec.UNSPECIFIED :
                View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    public void setListener(UpdateRecordListener listener) {
        this.listener = listener;
    }

    public void reset() {}

    public interface UpdateRecordListener {

        void onDetailClick();

        void onCloseClick();
        void onRecordClick();

        void onBadgeClick();
        void onCountClick();

        void onHideClick();

        void onClearClick();


    }
}
