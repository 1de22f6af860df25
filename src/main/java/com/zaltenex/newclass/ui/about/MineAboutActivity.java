/*
 * About screen that inflates act_about, has ButterKnife fill the @BindView fields, then sets up
 * the shared header and shows a version line. The header's left text works as a back button
 * labelled for settings. Tapping the title opens DemoActivity. Both clicks go through the single
 * onClick this class implements.
 */
package com.zaltenex.newclass.ui.about;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.test.DemoActivity;
import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.platform.utils.DensityUtils;

public class MineAboutActivity extends ModuleBaseActivity implements View.OnClickListener{

    @BindView(R.id.iv_com_header_left)
    TextView ivComHeaderLeft;
    @BindView(R.id.tv_com_header_tittle)
    TextView tvComHeaderTittle;
    @BindView(R.id.iv_com_header_right)
    ImageView ivComHeaderRight;
    @BindView(R.id.tv_com_header_right)
    TextView tvComHeaderRight;
    @BindView(R.id.rlyt_common_header)
    RelativeLayout rlytCommonHeader;
    @BindView(R.id.about_text_version)
    TextView aboutTextVersion;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;


    /**
     * Uses the bound views, so it must run after ButterKnife.bind in onCreate.
     */
    private void initHeader() {
        ivComHeaderLeft.setText("设置");
        tvComHeaderTittle.setText("关于我们");
        // setCompoundDrawables draws using the drawable's own bounds. That is why bounds of 9 by
        // 17 dp, converted to pixels, are set first; without them the back arrow would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.selector_common_back);
        drawable.setBounds(0, 0, DensityUtils.dp2px(getApplicationContext(),9f), DensityUtils.dp2px(getApplicationContext(),17f));
        ivComHeaderLeft.setCompoundDrawables(drawable, null, null, null);
        ivComHeaderLeft.setOnClickListener(this);
        tvComHeaderTittle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; clicks from any other view fall through and are ignored.
        if (v.getId() == R.id.iv_com_header_left) {
            finish();
        }else if (v.getId() == R.id.tv_com_header_tittle) {
            DemoActivity.start(v.getContext());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        initHeader();
        // The version name and code are fixed values formatted into the mine_about_ver string;
        // they are not read from the installed package.
        String vText = getString(R.string.mine_about_ver, "1.2.1", 126);
        aboutTextVersion.setText(vText);

    }

}
