package com.zaltenex.newclass.widget.photopicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorlanex.android.photopicker.binding.PickerPagerFragmentBinding;
import com.zaltenex.newclass.widget.photopicker.PhotoPicker;
import com.zaltenex.newclass.widget.photopicker.adapter.PhotoPagerAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;

import java.util.List;

/**
 * The preview pager of PhotoPagerActivity: PhotoPicker's photos from its current position, the
 * position as "n/total", a tick that picks or drops the photo shown, and the add button that ends
 * the pick (the picker screen reads extra_action_finish_choose).
 */
public class ImagePagerFragment extends Fragment {

    private PickerPagerFragmentBinding binding;
    private List<Photo> photos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PickerPagerFragmentBinding.inflate(inflater, container, false);
        PhotoPicker picker = PhotoPicker.getInstance();
        photos = picker.getPhotos();
        binding.pager.setAdapter(new PhotoPagerAdapter(Glide.with(this), photos, null));
        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        binding.pager.setCurrentItem(picker.getCurrentPosition(), false);
        showPosition(binding.pager.getCurrentItem());
        binding.backIcon.setOnClickListener(v -> getActivity().onBackPressed());
        binding.selectedIcon.setOnClickListener(v -> {
            if (!photos.isEmpty()) {
                PhotoPickManager.getInstance().toggleSelect(getContext(), photos.get(binding.pager.getCurrentItem()));
                showPosition(binding.pager.getCurrentItem());
            }
        });
        binding.addText.setOnClickListener(v -> {
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_action_finish_choose", true));
            getActivity().finish();
        });
        return binding.getRoot();
    }

    public int getCurrentItem() {
        return binding.pager.getCurrentItem();
    }

    private void showPosition(int position) {
        binding.topTipsText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
        binding.selectedIcon.setSelected(!photos.isEmpty() && PhotoPickManager.getInstance().indexOfSelected(photos.get(position)) >= 0);
    }
}
