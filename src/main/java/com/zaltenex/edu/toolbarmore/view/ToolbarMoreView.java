/*
 * Panel of extra toolbar actions, built as a FineDialog when the view is constructed. Tapping
 * sign-in or feedback posts ShowSignInEvent or ShowFeedbackEvent on the default EventBus and
 * dismisses the panel, while the close control only dismisses. The presenter drives sign-in
 * visibility and dismissal through this view. On an orientation change the listener dismisses the
 * panel and reflows it: full width at the bottom in portrait, a 375 dp column at the bottom right
 * in landscape. destroy detaches the presenter and releases the dialog.
 */
package com.zaltenex.edu.toolbarmore.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.LayoutMetrics;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.edu.common.widget.FineDialog;
import com.zaltenex.edu.feature.feedback.event.ShowFeedbackEvent;
import com.zaltenex.edu.feature.signin.event.ShowSignInEvent;
import com.lorlanex.android.platform.utils.DensityUtils;

import lib.live.base.model.Orientation;
import rx.subjects.PublishSubject;

public class ToolbarMoreView implements ToolbarMoreContract.View {

    private Context context;
    private ToolbarMoreContract.Presenter presenter;
    private ToolbarMoreDialog dialog;
    private GroupSession group;

    public ToolbarMoreView(Context context, GroupSession group) {
        this.group = group;
        // Created eagerly, unlike the ad dialog, so presenter calls can reach it any time before
        // destroy.
        this.dialog = new ToolbarMoreDialog(context, group);
        this.context = context;
    }

    @Override
    public void hideSignIn() {
        dialog.hideSignIn();
    }

    @Override
    public void showSignIn() {
        dialog.showSignIn();
    }

    @Override
    public void dismissDialog() {
        // Hides through FineDialog's hideDialog rather than the dismiss override.
        dialog.hideDialog();
    }

    @Override
    public void destroy() {
        // The null check lets destroy run even if setPresenter never did.
        if (presenter != null) {
            presenter.detachView();
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog.destroy();
            // Once cleared, the view must receive no further sign-in or dismiss calls.
            dialog = null;
        }
    }

    @Override
    public void setPresenter(ToolbarMoreContract.Presenter presenter) {
        this.presenter = presenter;
        // Attaching inside setPresenter lets the presenter drive this view as soon as it is set.
        presenter.attachView(this);
    }

    /**
     * Dialog holding the panel; signInView is looked up once here and toggled later by the
     * presenter's calls.
     */
    private class ToolbarMoreDialog extends FineDialog {
        private final View signInView;
        /**
         * Emits one value and then completes on destroy, so any subscriber can end work tied to
         * the dialog's lifetime.
         */
        private PublishSubject<String> destroySubject = PublishSubject.create();

        public ToolbarMoreDialog(Context context, GroupSession group) {
            super(context);
            setOutParentTouchable(true);
            setWindowFullscreen();
            setTransparentBackground();
            applyWindowStyle();
            setGroup(group);

            setPriority(450);
            setContentView(R.layout.lc_dlg_toolbar_more);

            // One listener serves both action rows, branching on view id; each posts its event
            // before dismissing.
            View.OnClickListener toolBarListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.lc_dlg_toolbar_more_signin) {
                        de.greenrobot.event.EventBus.getDefault().post(new ShowSignInEvent());
                        dismiss();
                    } else if (v.getId() == R.id.lc_dlg_toolbar_more_feedback) {
                        de.greenrobot.event.EventBus.getDefault().post(new ShowFeedbackEvent());
                        dismiss();
                    }
                }
            };

            signInView = findViewById(R.id.lc_dlg_toolbar_more_signin);
            signInView.setClickable(true);
            signInView.setOnClickListener(toolBarListener);

            // Captured for the orientation listener, which resizes it; the null checks there allow
            // a layout without this id.
            final View root = findViewById(R.id.lc_dlg_toolbar_more_root);

            View feedbackView = findViewById(R.id.lc_dlg_toolbar_more_feedback);
            feedbackView.setClickable(true);
            feedbackView.setOnClickListener(toolBarListener);

            final View closeView = findViewById(R.id.lc_dlg_toolbar_more_close);
            closeView.setClickable(true);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            setOnOrientationChangedListener(new FineDialog.OnOrientationChangedListener() {
                @Override
                public void onOrientationChanged(FineDialog dialog, Orientation o) {
                    // The panel is dismissed on rotation and not reshown here, so whoever opens it
                    // must show it again.
                    dialog.dismiss();
                    if (o == Orientation.Portrait) {
                        // Portrait anchors to the bottom at full short-side width with height
                        // wrapping content, and shows the close control.
                        dialog.setGravity(Gravity.BOTTOM);
                        if (closeView != null) {
                            closeView.setVisibility(View.VISIBLE);
                        }
                        dialog.setSize(LayoutMetrics.shortSide, ViewGroup.LayoutParams.WRAP_CONTENT);
                        if (root != null) {
                            ViewGroup.LayoutParams lp = root.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            root.setLayoutParams(lp);
                        }
                    } else {
                        // Landscape pins bottom-right at 375 dp wide and full landscape height,
                        // with the close control invisible but still taking space, e.g. 1125 px
                        // wide at density 3 for both window and root.
                        dialog.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                        if (closeView != null) {
                            closeView.setVisibility(View.INVISIBLE);
                        }
                        dialog.setSize(DensityUtils.dpToPx(ToolbarMoreView.this.context, 375), LayoutMetrics.landscapeHeight);
                        if (root != null) {
                            ViewGroup.LayoutParams lp = root.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.width = DensityUtils.dpToPx(ToolbarMoreView.this.context, 375);
                            root.setLayoutParams(lp);
                        }
                    }
                };
            });
        }

        @Override
        public void destroy() {
            super.destroy();

            // Runs after the base destroy; onCompleted after onNext means subscribers see exactly
            // one value.
            destroySubject.onNext("destroy");
            destroySubject.onCompleted();
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        public void hideSignIn() {
            // GONE removes the row from layout entirely, unlike INVISIBLE.
            signInView.setVisibility(View.GONE);
        }

        public void showSignIn() {
            signInView.setVisibility(View.VISIBLE);
        }
    }
}
