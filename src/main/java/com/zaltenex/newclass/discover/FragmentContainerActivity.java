/*
 * Base activity that hosts a single fragment, supplied by the subclass, in a shared container
 * layout. It gives subclasses one hook before setContentView and one after it.
 */
package com.zaltenex.newclass.discover;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorlanex.android.base.module.ModuleBaseActivity;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.discover.common.binding.FragmentContainerBinding;

/**
 * 一个Activity承载一个Fragment
 *
 */

public abstract class FragmentContainerActivity extends ModuleBaseActivity {
    protected FragmentContainerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the binding is inflated, so a subclass can read intent extras here that
        // createFragment needs later.
        prepareBeforeContent();
        binding = FragmentContainerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initView();

        // After recreation the fragment manager restores the earlier fragment itself. Adding only
        // when there is no saved state avoids a second copy in fl_container, and createFragment is
        // then not called.
        if (savedInstanceState == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.fl_container, createFragment());
            transaction.commit();
        }
    }

    /**
     * 用于布局后初始化
     */
    protected void initView() {

    }

    /**
     * 在setContentView前调用
     *
     * @see #onCreate(Bundle)
     */
    protected void prepareBeforeContent() {

    }

    /**
     * 创建Fragment
     */
    protected abstract Fragment createFragment();

}
