/*
 * A row of three clarity choices (ultra, high and standard) in which each button is shown only
 * when the caller supplies a source for it. setData decides for each button whether it is visible
 * and clickable, and it records which clarity is current. onClick then reports a new choice to the
 * listener and ignores taps on the current one. show, hide and showOrHideDependence change only
 * the whole row's visibility.
 */
package io.vov.vitamio.caidao;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.player.R;

public class DefinitionView extends LinearLayout implements View.OnClickListener {

    /**
     * These codes are passed to the listener and stored as the current choice; setData's
     * currentType is compared against the same values.
     */
    public static final int DEF_ULTRA = 1;//超清
    public static final int DEF_HIGH = 2;//高清
    public static final int DEF_STANDARD = 3;//标清
    private final int MARGIN_BOTTOM = (int) (getContext().getResources()
            .getDisplayMetrics().density * 60 + 0.5f);
    private TextView mDefUltra;
    private TextView mDefHigh;
    private TextView mDefStandard;
    private int mCurrentDefinitionType;
    private OnDefinitionClickListener mListener;

    public DefinitionView(Context context) {
        super(context);
        initViews(context);
    }

    public DefinitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public DefinitionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.definition_layout, this, true);
        mDefUltra = (TextView) findViewById(R.id.tv_definition_ultra_clear);
        mDefHigh = (TextView) findViewById(R.id.tv_definition_high);
        mDefStandard = (TextView) findViewById(R.id.tv_definition_standard);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // The field is read into a local once, so the null check and the call below use the same
        // reference.
        OnDefinitionClickListener listener = mListener;
        // Without a listener a tap changes nothing, not even the stored current type.
        if (listener == null) {
            return;
        }
        if (id == R.id.tv_definition_ultra_clear) { // 超清
            // Tapping the clarity that is already current returns early, so the listener hears
            // only about real changes.
            if (mCurrentDefinitionType == DEF_ULTRA) {
                return;
            }
            // The current type is updated only after the listener returns; if the listener throws,
            // the new choice is not recorded.
            listener.onDefClick(DEF_ULTRA);
            mCurrentDefinitionType = DEF_ULTRA;
        } else if (id == R.id.tv_definition_high) {
            if (mCurrentDefinitionType == DEF_HIGH) {
                return;
            }
            listener.onDefClick(DEF_HIGH);
            mCurrentDefinitionType = DEF_HIGH;
        } else if (id == R.id.tv_definition_standard) {
            if (mCurrentDefinitionType == DEF_STANDARD) {
                return;
            }
            listener.onDefClick(DEF_STANDARD);
            mCurrentDefinitionType = DEF_STANDARD;
        }
    }

    public void setData(String superClear, String high, String standard, int currentType) {
        // A null or empty source hides the button and removes its listener, so a hidden button
        // cannot reach onClick. A non-empty source shows the button and routes its taps to
        // onClick.
        if (TextUtils.isEmpty(superClear)) {
            mDefUltra.setVisibility(View.GONE);
            mDefUltra.setOnClickListener(null);
        } else {
            mDefUltra.setVisibility(View.VISIBLE);
            mDefUltra.setOnClickListener(this);
        }
        if (TextUtils.isEmpty(high)) {
            mDefHigh.setVisibility(View.GONE);
            mDefHigh.setOnClickListener(null);
        } else {
            mDefHigh.setVisibility(View.VISIBLE);
            mDefHigh.setOnClickListener(this);
        }
        if (TextUtils.isEmpty(standard)) {
            mDefStandard.setVisibility(View.GONE);
            mDefStandard.setOnClickListener(null);
        } else {
            mDefStandard.setVisibility(View.VISIBLE);
            mDefStandard.setOnClickListener(this);
        }

        // The value is stored as given, without checking that it matches a visible button; a value
        // outside 1 to 3 makes every tap count as a change.
        mCurrentDefinitionType = currentType;
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener l) {
        mListener = l;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void showOrHideDependence(View dependencedView) {
        // Visibility toggles: a VISIBLE row is hidden, and a GONE or INVISIBLE row is shown.
        boolean isVisible = getVisibility() == View.VISIBLE;
        if (isVisible) {
            hide();
        } else {
            show();
        }
    }

    public interface OnDefinitionClickListener {

        /**
         * @param type 1.超清  2.高清 3.标清
         */
        void onDefClick(int type);
    }
}
