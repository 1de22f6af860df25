/*
 * Hosts one fragment in a titled layout. onCreate runs the pre-content hook, inflates getLayoutId,
 * binds the title bar and container, then adds the fragment from createFragment into the
 * container.
 */
package com.zaltenex.newclass.cspro.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaltenex.newclass.base.AppBaseActivity;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

/**
 * 抽象Fragment 容器
 *
 */
public abstract class BaseFragmentContainerActivity extends AppBaseActivity {

    protected FrameLayout fragmentContainer;
    protected TitleBar titleBar;

    protected void onPreSetContent(){
    }

    protected void findViews(){
        titleBar = findViewById(R.id.title_bar);
        fragmentContainer = findViewById(R.id.fl_container);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreSetContent();
        setContentView(getLayoutId());
        findViews();
        // Skipped on recreation because the fragment manager restores the earlier fragment itself,
        // so adding again would stack a duplicate in the container.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_container, createFragment());
            fragmentTransaction.commit();
        }
    }

    /**
     * An overriding layout must still contain both ids that findViews looks up.
     */
    protected int getLayoutId() {
        return R.layout.activity_cspro_fragment_container;
    }

    protected abstract Fragment createFragment();

}
