/*
 * Shows a full-window PopupWindow either around fixed content or as a sequence of pages. When
 * built from a layout or a view, the content closes the popup on a tap, an outside touch or the
 * back key. When built from a PageProvider, the popup keeps a FrameLayout container and a page
 * index, and asks the provider for page 0 during construction. nextPage and showPageAt then ask
 * for the next index and swap that page in, and onComplete closes the popup. The static show
 * helpers build, focus and display a popup in one call.
 */
package com.zaltenex.edu.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class PagedPopup extends PopupWindow implements PageListener {
    /**
     * Last index passed to the provider; nextPage and showPageAt each raise it by one, so after
     * two calls the provider is asked for page 2.
     */
    private int pageIndex = 0;
    /**
     * container and provider are set only by the PageProvider constructor, so nextPage and
     * showPageAt need a popup built that way.
     */
    private FrameLayout container;
    private PageProvider provider;
    private int[] layoutBounds;

    public PagedPopup(Context context, int layoutRes) {
        View content = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutRes, null);
        initContent(content);
    }

    public static void show(View anchor, View contentView) {
        PagedPopup popup = new PagedPopup(contentView);
        // Making the popup focusable before it shows lets it receive key input such as back.
        popup.setFocusable(true);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public static void show(Context context, View anchor, int resId) {
        PagedPopup popup = new PagedPopup(context, resId);
        popup.setFocusable(true);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public PagedPopup(View contentView) {
        initContent(contentView);
    }

    public static void show(Context context, View anchor, PageProvider provider) {
        PagedPopup popup = new PagedPopup(context, provider);
        popup.setFocusable(true);
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    private void initContent(View content) {
        setContentView(content);

        // MATCH_PARENT in both directions makes the window fill the available area whatever the
        // content's own size.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(true);

        // An empty BitmapDrawable gives the window a background, which PopupWindow uses to handle
        // outside touches and the back key.
        setBackgroundDrawable(new BitmapDrawable());

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE arrives because outside touches are enabled above; returning
                // false lets every touch go on to normal dispatch.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });

        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the content closes the popup, and focus is dropped afterwards.
                dismiss();
                PagedPopup.this.setFocusable(false);
            }
        });

        content.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the popup but returns false, so the key event is not consumed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    public static void show(Context context, View anchor, PageProvider provider, OnDismissListener onDismissListener) {
        PagedPopup popup = new PagedPopup(context, provider);
        popup.setOnDismissListener(onDismissListener);
        popup.setFocusable(true);
        // A y offset of minus the anchor's height moves the popup from just below the anchor up to
        // the anchor's top edge; a 120-pixel-tall anchor gives an offset of -120.
        popup.showAsDropDown(anchor, 0, 0 - anchor.getHeight());
    }

    public PagedPopup(Context context, PageProvider provider) {
        container = new FrameLayout(context);
        this.provider = provider;
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Page 0 is requested during construction, so the provider must be able to build pages
        // before this constructor is called.
        container.addView(provider.createPage(this, pageIndex), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setContentView(container);
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        setOutsideTouchable(true);

        setBackgroundDrawable(new BitmapDrawable());

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchListener != null) {
                    // The external listener sees each intercepted touch first; its return value is
                    // ignored, so it cannot stop the dismissal or the dispatch.
                    touchListener.onTouch(v, event);
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                }
                return false;
            }
        });
        // With clipping off, the window can be placed partly beyond the screen bounds.
        setClippingEnabled(false);
    }

    public void showAt(View anchor) {
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void showPageAt(View anchor) {
        // Advances the same way nextPage does, but then shows the popup centred on the anchor
        // instead of calling update.
        pageIndex += 1;
        container.removeViewAt(0);
        container.addView(provider.createPage(this, pageIndex), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    PopupTouchListener touchListener;

    @Override
    public void nextPage() {
        pageIndex += 1;
        container.removeViewAt(0);
        container.addView(provider.createPage(this, pageIndex), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // update refreshes the window that is already showing, after the content swap.
        update();
    }

    @Override
    public void onComplete() {
        // The finishing page closes the popup and then gives up focus.
        dismiss();
        setFocusable(false);
    }

    public void setTouchListener(PopupTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface PopupTouchListener {
        boolean onTouch(View v, MotionEvent event);
    }

    public interface PageProvider {
        View createPage(PageListener listener, int index);
    }
}
