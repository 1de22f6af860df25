/*
 * Gives typed access to the views of the cast play-control layout, so callers reach each control
 * without doing their own lookups. Both inflate overloads inflate
 * R.layout.cast_activity_play_control and pass the new root to bind. bind looks up fifteen child
 * views by ID in a fixed order and builds the object only when every one is found; otherwise it
 * throws a NullPointerException naming the first one absent. The constructor is private and only
 * bind calls it, so each public field is set once, is final, and is never null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class CastActivityPlayControlBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, exposed only through getRoot; bind casts the given view to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDefinition;

    @NonNull
    public final Button btnDevice;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final ImageButton btnPlay;

    @NonNull
    public final ImageButton btnPrev;

    @NonNull
    public final Button btnRate;

    @NonNull
    public final ImageButton btnVolumeAdd;

    @NonNull
    public final ImageButton btnVolumeMinus;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView ivTipClose;

    @NonNull
    public final ImageView ivTipInfo;

    @NonNull
    public final ConstraintLayout playLayout;

    @NonNull
    public final ConstraintLayout tipLayout;

    @NonNull
    public final MediumBoldTextView title;

    /**
     * TitleBar and MediumBoldTextView are custom widget types; findViewById's generic result is
     * cast on assignment, so a view with the right ID but another class fails with
     * ClassCastException, not the missing-view message.
     */
    @NonNull
    public final TitleBar titleBar;

    private CastActivityPlayControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnDefinition, @NonNull Button btnDevice, @NonNull ImageButton btnNext,
            @NonNull ImageButton btnPlay, @NonNull ImageButton btnPrev, @NonNull Button btnRate,
            @NonNull ImageButton btnVolumeAdd, @NonNull ImageButton btnVolumeMinus,
            @NonNull TextView content, @NonNull ImageView ivTipClose, @NonNull ImageView ivTipInfo,
            @NonNull ConstraintLayout playLayout, @NonNull ConstraintLayout tipLayout,
            @NonNull MediumBoldTextView title, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnDefinition = btnDefinition;
        this.btnDevice = btnDevice;
        this.btnNext = btnNext;
        this.btnPlay = btnPlay;
        this.btnPrev = btnPrev;
        this.btnRate = btnRate;
        this.btnVolumeAdd = btnVolumeAdd;
        this.btnVolumeMinus = btnVolumeMinus;
        this.content = content;
        this.ivTipClose = ivTipClose;
        this.ivTipInfo = ivTipInfo;
        this.playLayout = playLayout;
        this.tipLayout = tipLayout;
        this.title = title;
        this.titleBar = titleBar;
    }

    /**
     * Returns the view passed to bind; for instances made by inflate, that is the freshly inflated
     * root, attached to a parent only if attachToParent was true.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater generates no container layout params for the root and attaches
     * it nowhere, so the caller must place getRoot() itself.
     */
    @NonNull
    public static CastActivityPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since parent is dereferenced to add the
     * root.
     */
    @NonNull
    public static CastActivityPlayControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // the parent without adding the root, so the conditional addView below is the only attach.
        View root = inflater.inflate(R.layout.cast_activity_play_control, parent, false);
        // The root is added before bind runs, so if a child is missing, bind throws while the root
        // is already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view opens one more nesting level, and the first null ends the walk with its name
     * recorded. With several views absent, only the earliest in this order is reported: if
     * btn_device and title are both missing, the message names btnDevice, because btn_device is
     * checked second.
     */
    @NonNull
    public static CastActivityPlayControlBinding bind(@NonNull View rootView) {
        // Reports the first required view that is missing from the layout.
        String missingId;
        // findViewById searches rootView and its descendants and returns null when no view carries
        // the ID.
        Button btnDefinition = rootView.findViewById(R.id.btn_definition);
        if (btnDefinition != null) {
            Button btnDevice = rootView.findViewById(R.id.btn_device);
            if (btnDevice != null) {
                ImageButton btnNext = rootView.findViewById(R.id.btn_next);
                if (btnNext != null) {
                    ImageButton btnPlay = rootView.findViewById(R.id.btn_play);
                    if (btnPlay != null) {
                        ImageButton btnPrev = rootView.findViewById(R.id.btn_prev);
                        if (btnPrev != null) {
                            Button btnRate = rootView.findViewById(R.id.btn_rate);
                            if (btnRate != null) {
                                ImageButton btnVolumeAdd = rootView.findViewById(R.id.btn_volume_add);
                                if (btnVolumeAdd != null) {
                                    ImageButton btnVolumeMinus = rootView.findViewById(R.id.btn_volume_minus);
                                    if (btnVolumeMinus != null) {
                                        TextView content = rootView.findViewById(R.id.content);
                                        if (content != null) {
                                            ImageView ivTipClose = rootView.findViewById(R.id.iv_tip_close);
                                            if (ivTipClose != null) {
                                                ImageView ivTipInfo = rootView.findViewById(R.id.iv_tip_info);
                                                if (ivTipInfo != null) {
                                                    ConstraintLayout playLayout = rootView.findViewById(R.id.play_layout);
                                                    if (playLayout != null) {
                                                        ConstraintLayout tipLayout = rootView.findViewById(R.id.tip_layout);
                                                        if (tipLayout != null) {
                                                            MediumBoldTextView title = rootView.findViewById(R.id.title);
                                                            if (title != null) {
                                                                TitleBar titleBar = rootView.findViewById(R.id.title_bar);
                                                                if (titleBar != null) {
                                                                    // Reached only when all fifteen lookups succeed; a
                                                                    // root that is not a ConstraintLayout still throws
                                                                    // ClassCastException here.
                                                                    return new CastActivityPlayControlBinding((ConstraintLayout) rootView,
                                                                            btnDefinition, btnDevice, btnNext, btnPlay, btnPrev,
                                                                            btnRate, btnVolumeAdd, btnVolumeMinus, content,
                                                                            ivTipClose, ivTipInfo, playLayout, tipLayout, title,
                                                                            titleBar);
                                                                }
                                                                // Recorded names are the Java field names, not the
                                                                // XML IDs, so a missing title_bar is reported as
                                                                // titleBar.
                                                                missingId = "titleBar";
                                                            } else {
                                                                missingId = "title";
                                                            }
                                                        } else {
                                                            missingId = "tipLayout";
                                                        }
                                                    } else {
                                                        missingId = "playLayout";
                                                    }
                                                } else {
                                                    missingId = "ivTipInfo";
                                                }
                                            } else {
                                                missingId = "ivTipClose";
                                            }
                                        } else {
                                            missingId = "content";
                                        }
                                    } else {
                                        missingId = "btnVolumeMinus";
                                    }
                                } else {
                                    missingId = "btnVolumeAdd";
                                }
                            } else {
                                missingId = "btnRate";
                            }
                        } else {
                            missingId = "btnPrev";
                        }
                    } else {
                        missingId = "btnPlay";
                    }
                } else {
                    missingId = "btnNext";
                }
            } else {
                missingId = "btnDevice";
            }
        } else {
            missingId = "btnDefinition";
        }
        // Every missing branch ends at this one throw; with only content absent, the message reads
        // "Missing required view with ID: content".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
