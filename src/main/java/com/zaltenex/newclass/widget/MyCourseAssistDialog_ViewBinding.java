/*
 * Fills MyCourseAssistDialog's view fields by looking each one up by id under a root view and
 * casting it to the field's type, and clears them again on unbind. The one-argument constructor
 * uses the dialog window's decor view as that root, so the dialog's content must already be set.
 * unbind may run only once; a second call throws.
 */
package com.zaltenex.newclass.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public class MyCourseAssistDialog_ViewBinding implements Unbinder {
    private MyCourseAssistDialog target;

    @UiThread
    public MyCourseAssistDialog_ViewBinding(MyCourseAssistDialog target) {
        // getWindow() must be non-null and already hold the dialog's content, or the required
        // lookups below cannot find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseAssistDialog_ViewBinding(MyCourseAssistDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type; the
        // quoted field name appears in that error message.
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
        target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
        target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
        target.mTvSaying = Utils.findRequiredViewAsType(source, R.id.tv_saying, "field 'mTvSaying'", TextView.class);
        target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
        target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
        target.mTvConsult = Utils.findRequiredViewAsType(source, R.id.tv_consult, "field 'mTvConsult'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCourseAssistDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind reaches the exception above; the dialog's
        // view fields are then set to null so it stops referencing the views.
        this.target = null;

        target.mIvClose = null;
        target.mTvTeacherName = null;
        target.mTvCategoryName = null;
        target.mTvSaying = null;
        target.mIvLine = null;
        target.mIvQrCode = null;
        target.mTvConsult = null;
        target.mIvAvatar = null;
    }
}
