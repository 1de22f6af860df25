/*
 * Shows a five-page, full-screen guide dialog where tapping the image on each page moves to the
 * next page and tapping the last one closes the dialog. GuideDialogView is the guide view. Once
 * setPresenter has attached a presenter, showGuide builds one GuideDialog if none exists, shows it
 * and has the presenter record the guide as shown. destroy detaches from the presenter and tears
 * the dialog down. GuideDialog keeps the current page index and a container holding the page. Its
 * anonymous PageProvider inflates the layout for an index, scales its image to the screen width
 * with fitImage, and wires the tap back to the dialog as its PageListener.
 */
package com.zaltenex.edu.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.edu.popup.PageListener;
import com.zaltenex.edu.popup.PagedPopup;
import com.lorlanex.android.platform.utils.DensityUtils;

import rx.subjects.PublishSubject;

public class GuideDialogView  implements GuideContract.GuideView2 {

    /**
     * Set by setPresenter; showGuide and destroy both call into it, so setPresenter has to run
     * before either of them.
     */
    private GuideContract.GuidePresenter presenter;

    private Context context;
    /**
     * Created on the first showGuide and reused by later calls until destroy clears it, so
     * repeated calls show the same dialog instead of building new ones.
     */
    private GuideDialog dialog;
    private GroupSession group;

    public GuideDialogView(Context context, GroupSession group) {
        this.context = context;
        this.group = group;
    }

    @Override
    public void destroy() {
        // The presenter drops this view before the dialog is hidden and destroyed; nulling the
        // field afterwards makes a later showGuide build a fresh dialog.
        presenter.detachView();
        if (dialog != null) {
            dialog.hideDialog();
            dialog.destroy();
            dialog = null;
        }
    }

    @Override
    public void showGuide() {
        if (dialog == null) {
            dialog = new GuideDialog(context, group);
        }
        dialog.showDialog();
        // The flag is written as soon as the dialog appears, so it is set even if the user never
        // reaches the last page.
        presenter.markGuideShown();
    }

    /**
     * A FineDialog that is also the PageListener its pages report to, so a tap on a page calls
     * back into nextPage or onComplete on this same instance.
     */
    private class GuideDialog extends FineDialog implements PageListener {

        private PublishSubject<String> eventSubject = PublishSubject.create();
        private FrameLayout container;
        /**
         * Index of the page now in the container; it starts at 0 and nextPage raises it by one on
         * each call.
         */
        private int pageIndex = 0;
        PagedPopup.PageProvider pageProvider;

        public GuideDialog(Context context, GroupSession group) {
            super(context);
            setFullScreen();
            setTransparentBackground();
            setMatchParentSize();
            setGroup(group);
            // Priority 300, dimming and turning off outside cancellation keep taps outside the
            // guide from closing it, so the last page's tap is what dismisses it.
            setPriority(300);
            setDimEnabled(true);
            setOutsideCancelable(false);
            setContentView(R.layout.lc_dialog_new_function_guide);
            container = (FrameLayout) findViewById(R.id.lc_dlg_new_fun_guide_container);
            try {
                // Builds the page for an index from 0 to 4, each from its own layout, image view
                // and drawable; any other index returns null.
                pageProvider = new PagedPopup.PageProvider() {
                    @Override
                    public View createPage(final PageListener listener, int index) {
                        //加载布局
                        if (index == 0) {
                            // Inflated with no parent, so the MATCH_PARENT params come from the
                            // container's addView call.
                            View itemView = LayoutInflater.from(context).inflate(R.layout.lc_dialog_new_function_guide_1, null);
                            //添加图片自适应
                            ImageView imageView = (ImageView)itemView.findViewById(R.id.lc_dialog_new_function_guide_iv_1);
                            fitImage(context, imageView, BitmapFactory.decodeResource(GuideDialogView.this.context.getResources(), R.drawable.lc_dialog_new_function_guide_1));
                            //点击下一页
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The listener is this dialog, so this tap runs its nextPage,
                                    // which swaps in the page for the next index.
                                    listener.nextPage();
                                }
                            });
                            return itemView;
                        } else if (index == 1) {
                            View itemView = LayoutInflater.from(context).inflate(R.layout.lc_dialog_new_function_guide_2, null);
                            //添加图片自适应
                            ImageView imageView = (ImageView)itemView.findViewById(R.id.lc_dialog_new_function_guide_iv_2);
                            fitImage(context, imageView, BitmapFactory.decodeResource(GuideDialogView.this.context.getResources(), R.drawable.lc_dialog_new_function_guide_2));
                            //点击下一页
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.nextPage();
                                }
                            });
                            return itemView;
                        } else if (index == 2) {
                            View itemView = LayoutInflater.from(context).inflate(R.layout.lc_dialog_new_function_guide_3, null);
                            //添加图片自适应
                            ImageView imageView = (ImageView)itemView.findViewById(R.id.lc_dialog_new_function_guide_iv_3);
                            fitImage(context, imageView, BitmapFactory.decodeResource(GuideDialogView.this.context.getResources(), R.drawable.lc_dialog_new_function_guide_3));
                            //点击下一页
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.nextPage();
                                }
                            });
                            return itemView;
                        } else if (index == 3) {
                            View itemView = LayoutInflater.from(context).inflate(R.layout.lc_dialog_new_function_guide_4, null);
                            //添加图片自适应
                            ImageView imageView = (ImageView)itemView.findViewById(R.id.lc_dialog_new_function_guide_iv_4);
                            fitImage(context, imageView, BitmapFactory.decodeResource(GuideDialogView.this.context.getResources(), R.drawable.lc_dialog_new_function_guide_4));
                            //点击下一页
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.nextPage();
                                }
                            });
                            return itemView;
                        } else if (index == 4) {
                            View itemView = LayoutInflater.from(context).inflate(R.layout.lc_dialog_new_function_guide_5, null);
                            //添加图片自适应
                            ImageView imageView = (ImageView)itemView.findViewById(R.id.lc_dialog_new_function_guide_iv_5);
                            fitImage(context, imageView, BitmapFactory.decodeResource(GuideDialogView.this.context.getResources(), R.drawable.lc_dialog_new_function_guide_5));
                            //点击结束引导
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // onComplete hides the dialog and clears its showing flag
                                    // before dismiss runs.
                                    listener.onComplete();
                                    dismiss();
                                }
                            });
                            return itemView;
                        }
                        return null;
                    }
                };
            } catch (Exception e) {}
            // Page 0 is placed during construction, so the first page is already there when
            // showDialog is called.
            container.addView(pageProvider.createPage(this, pageIndex), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void nextPage() {
            // The index is raised before the swap, so starting from page 0 one call builds page 1.
            pageIndex += 1;
            if (container != null && pageProvider != null) {
                // The current page is expected at child 0; removing it before adding the new page
                // keeps pages from piling up in the container.
                container.removeViewAt(0);
                container.addView(pageProvider.createPage(this, pageIndex), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void destroy() {
            super.destroy();
            // After the base teardown the subject emits one destroy event and then completes, so
            // subscribers get nothing after it.
            eventSubject.onNext("destroy");
            eventSubject.onCompleted();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        @Override
        public void onComplete() {
            // Hides the dialog and marks it not showing; the last page's tap then calls dismiss.
            hideDialog();
            setShowing(false);
        }

        /**
         * Scales the bitmap by the same ratio in both directions so its width equals the screen
         * width, then sizes the ImageView to match. For a 750x1334 bitmap on a 1080-pixel-wide
         * screen the ratio is 1.44, the scaled bitmap is about 1080x1921, and the view height
         * becomes (int)(1334 * 1.44) = 1920.
         */
        private void fitImage(Context context, ImageView imageView, Bitmap imgBtm) {
            try {
                int oriWidth = imgBtm.getWidth();
                int oriHeight = imgBtm.getHeight();
                int width = DensityUtils.getScreenWidth(context); // 获取屏幕宽度
                // Float division keeps the fractional part of the ratio; with integer division
                // 1080 / 750 would give 1.
                float ratio = width / (float) oriWidth;
                //缩放图片动作
                Matrix mMatrix = new Matrix();
                mMatrix.setScale(ratio, ratio);
                Bitmap bitmap = Bitmap.createBitmap(imgBtm, 0, 0, oriWidth, oriHeight, mMatrix, true);
                //缩放图片
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                // The height is truncated to an int, and the existing params object is changed in
                // place.
                layoutParams.height = (int)(oriHeight * ratio);
                layoutParams.width = width;
                imageView.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void setPresenter(GuideContract.GuidePresenter presenter) {
        this.presenter = presenter;
        // Also registers this view with the presenter, so this one call connects both sides.
        presenter.attachView(this);
    }



}
