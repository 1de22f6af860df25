/*
 * Hosts the category editing fragment inside a fragment container activity that a static helper
 * starts from any context. The container's title bar is hidden once the base class has finished
 * creating the activity.
 */
package com.zaltenex.newclass.ui.home.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zaltenex.newclass.discover.FragmentContainerActivity;

public class CategoryListEditActivity extends FragmentContainerActivity {

    public static void launch(final Context context) {
        Intent intent = new Intent(context, CategoryListEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        return CategoryListEditFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setVisibility(View.GONE);
    }
}
