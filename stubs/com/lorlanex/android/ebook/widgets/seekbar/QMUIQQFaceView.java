// Stand-in for the QMUI library's QQFaceView (QMUI is not served): a plain text view, which is
// all the seek bar's side labels use.
package com.lorlanex.android.ebook.widgets.seekbar;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

public class QMUIQQFaceView extends AppCompatTextView {

    public QMUIQQFaceView(Context context) {
        super(context);
    }
}
