/*
 * Full-screen host for the photo preview pager. onCreate inflates the layout through its binding,
 * picks up the pager fragment declared in it, extends the window under the status bar and makes
 * the bar transparent. Going back calls clearSelected(true) on the shared PhotoPickManager and
 * reports RESULT_OK.
 */
package com.zaltenex.newclass.widget.photopicker;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltenex.newclass.widget.photopicker.fragment.ImagePagerFragment;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;
import com.lorlanex.android.photopicker.R;
import com.lorlanex.android.photopicker.binding.PhotoPagerBinding;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;

public class PhotoPagerActivity extends AppCompatActivity {

    private ImagePagerFragment pagerFragment;
    private PhotoPagerBinding binding;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PhotoPagerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        findPagerFragment();

        initListener();

        // setStatusBarColor needs API 21, hence the LOLLIPOP check. The LAYOUT flags let content
        // draw under the status bar, and OR-ing with vis keeps the visibility bits already set.
        if (isUIFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int vis = getWindow().getDecorView().getSystemUiVisibility();
            getWindow().getDecorView()
                    .setSystemUiVisibility(vis | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // Runs on every create, so the transparent, non-light status bar is applied even when a
        // subclass makes isUIFullScreen return false.
        applyStatusBarStyle();
    }

    public void applyStatusBarStyle() {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        StatusBarUtil.setLightStatusBar(this, false);
    }

    private void findPagerFragment() {
        // The fragment is declared in the layout, so this lookup by id works only after
        // setContentView; once found, it is cached.
        if (pagerFragment == null) {
            pagerFragment = (ImagePagerFragment) getSupportFragmentManager().findFragmentById(R.id.photoPagerFragment);
        }
    }

    private void initListener() {
    }

    /**
     * Subclasses return false to keep the default window layout.
     */
    protected boolean isUIFullScreen() {
        return true;
    }

    @Override public void onBackPressed() {
        // Keeps the shared selection the preview left and sets RESULT_OK before the activity
        // finishes.
        PhotoPickManager.getInstance().clearSelected(true);
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
