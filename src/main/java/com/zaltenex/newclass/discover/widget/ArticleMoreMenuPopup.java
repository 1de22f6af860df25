/*
 * Builds a small wrap-content popup menu for one article that offers delete plus either share or
 * report, and reports the tapped row through an ArticleMenuCallback set after construction. The
 * constructor inflates the binding, hides rows and wires the clicks. show measures the content and
 * places it under an anchor view. changeWindowAlpha writes the host Activity window's dim and
 * alpha when the popup is shown and when it is dismissed.
 */
package com.zaltenex.newclass.discover.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.discover.common.binding.MenuItemPopwindowBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;

public class ArticleMoreMenuPopup extends HqPopupWindow {
    private ArticleMenuCallback callback;
    /**
     * Also used for window changes and dp conversion; changeWindowAlpha casts it to Activity, so
     * the popup must be built with an Activity context or that cast throws ClassCastException.
     */
    private Context context;
    private MenuItemPopwindowBinding binding;

    /**
     * Delete stays visible. Exactly one of share and report is hidden: the logged-in author of the
     * article gets share, any other user gets report.
     */
    public ArticleMoreMenuPopup(ArticleInfo article, final Context context) {
        super(context);
        this.context = context;

        setWidth(FrameLayout.LayoutParams.WRAP_CONTENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);

        binding = MenuItemPopwindowBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        setTouchable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);

        if (article.isCurrentLoginUserEqualAuthor(UserInfoUtil.getUserId())) {
            binding.reportView.setVisibility(View.GONE);
        } else {
            binding.shareView.setVisibility(View.GONE);
        }
        binding.line2.setVisibility(View.GONE);
        // Each row calls its callback only when one has been set, but dismisses the popup in
        // either case.
        binding.deleteView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onDelete();
            }
            dismiss();
        });
        // The share row is routed to the callback's onEdit.
        binding.shareView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onEdit();
            }
            dismiss();
        });
        binding.reportView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onReport();
            }
            dismiss();
        });
        // On dismiss the window attributes are written back with both alpha and dim amount at 1.
        setOnDismissListener(() -> changeWindowAlpha(1));
    }

    /**
     * Adds FLAG_DIM_BEHIND and writes the same value to both dimAmount and the window alpha of the
     * host Activity; both callers in this class pass 1.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.dimAmount = alpha;
        windowParams.alpha = alpha;
        window.setAttributes(windowParams);
    }

    public void show(View view) {
        View anchor = view;
        View contentView = getContentView();
        // Width and height are both WRAP_CONTENT, so toMeasureSpec yields UNSPECIFIED specs and
        // the content reports its natural size before it is shown.
        contentView.measure(toMeasureSpec(getWidth()), toMeasureSpec(getHeight()));
        int popupWidth = contentView.getMeasuredWidth();

        int popupNoteXOffset = popupWidth / 2;
        int xOffset = popupNoteXOffset - popupWidth * 116 / 424;
        // Aligns the point 116/424 of the popup width from its right edge with the anchor's
        // centre. Example: a 424 px popup over a 48 px anchor gives halves of 212, xOffset
        // 212-116=96 and offsetX 24-212-96=-284, so the point 308 px in from the popup's left
        // lands on the anchor's centre at 24.
        int offsetX = anchor.getWidth() / 2 - popupNoteXOffset - xOffset;
        // The negative 12 dp lifts the popup so it overlaps the bottom of the anchor.
        int offsetY = 0 - DensityUtils.dip2px(context, 12.0f);

        showAsDropDown(anchor, offsetX, offsetY);
        changeWindowAlpha(1);
    }

    private static int toMeasureSpec(int size) {
        // WRAP_CONTENT maps to UNSPECIFIED so the view chooses its own size; any other value is
        // measured EXACTLY at that size.
        int mode = (size == ViewGroup.LayoutParams.WRAP_CONTENT) ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(size), mode);
    }

    @Override
    protected int getWindowWidth() {
        return FrameLayout.LayoutParams.WRAP_CONTENT;
    }

    public void setCallback(ArticleMenuCallback callback) {
        this.callback = callback;
    }

    public interface ArticleMenuCallback {
        void onReport();
        void onDelete();
        void onEdit();
    }
}
