/*
 * Builds the pager from PhotoPicker's photos and starting position, then wires the buttons.
 * PhotoPickManager holds the selection, and showPosition redraws the counter and tick from it
 * after each page change, toggle or deletion. A deletion may wait on the picker's loader, which
 * calls deletePhoto back when it is done.
 */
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
import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.zaltenex.newclass.widget.photopicker.adapter.PhotoPagerAdapter;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.zaltenex.newclass.widget.photopicker.utils.PhotoPickManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The preview pager of PhotoPagerActivity: PhotoPicker's photos from its current position, the
 * position as "n/total", a tick that picks or drops the photo shown, the delete button when the
 * picker asks for it, and the add button that ends the pick (the picker screen reads
 * extra_action_finish_choose).
 */
public class ImagePagerFragment extends Fragment {

    private PickerPagerFragmentBinding binding;
    /**
     * Read once from PhotoPicker in onCreateView; every index used on it is the pager's current
     * item.
     */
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
        // Jumps without animation; the explicit showPosition after it covers the case where no
        // page-selected event fires, such as position 0 on a fresh pager.
        binding.pager.setCurrentItem(picker.getCurrentPosition(), false);
        showPosition(binding.pager.getCurrentItem());
        binding.backIcon.setOnClickListener(v -> getActivity().onBackPressed());
        binding.selectedIcon.setOnClickListener(v -> {
            // An empty list has no current photo, so the tap is ignored; after a toggle the tick
            // is redrawn from the manager's new state.
            if (!photos.isEmpty()) {
                PhotoPickManager.getInstance().toggleSelect(getContext(), photos.get(binding.pager.getCurrentItem()));
                showPosition(binding.pager.getCurrentItem());
            }
        });
        binding.deleteText.setVisibility(picker.isShowDelete() ? View.VISIBLE : View.GONE);
        binding.deleteText.setOnClickListener(v -> {
            if (photos.isEmpty()) {
                return;
            }
            Photo photo = photos.get(binding.pager.getCurrentItem());
            // Wrapped as a callback so the deletion can run after the loader finishes with the
            // photo's path, or at once when no loader is set.
            PhotoPicker.PickerCallback delete = () -> deletePhoto(picker, photo);
            if (picker.getLoader() != null) {
                picker.getLoader().loadImage(getContext(), photo.getPath(), delete);
            } else {
                delete.onComplete();
            }
        });
        binding.addText.setOnClickListener(v -> {
            // The extra tells the picker screen to finish the whole pick, not only this preview.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("extra_action_finish_choose", true));
            getActivity().finish();
        });
        return binding.getRoot();
    }

    /** Drops the photo from the preview and tells the caller the photos left; none left ends it. */
    private void deletePhoto(PhotoPicker picker, Photo photo) {
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) binding.pager.getAdapter();
        adapter.removePhoto(photo);
        // Makes the pager rebuild its pages after the removal.
        adapter.notifyDataSetChanged();
        // Only a listener of the OnPhotosSelectedListener type hears the deletion; it gets false
        // and a copy of the photos left.
        if (picker.getListener() instanceof PhotoSelector.OnPhotosSelectedListener) {
            ((PhotoSelector.OnPhotosSelectedListener) picker.getListener()).onPhotosSelected(false, new ArrayList<>(photos));
        }
        // With nothing left to preview the activity closes; otherwise the counter and tick are
        // redrawn for the page the pager now shows.
        if (photos.isEmpty()) {
            getActivity().finish();
        } else {
            showPosition(binding.pager.getCurrentItem());
        }
    }

    public int getCurrentItem() {
        return binding.pager.getCurrentItem();
    }

    private void showPosition(int position) {
        // The counter is one-based: position 2 of 5 photos reads 3/5; an empty list shows no text.
        binding.topTipsText.setText(photos.isEmpty() ? "" : (position + 1) + "/" + photos.size());
        // The tick is on when the photo is in the selection, found by path since Photo.equals
        // compares paths.
        binding.selectedIcon.setSelected(!photos.isEmpty() && PhotoPickManager.getInstance().indexOfSelected(photos.get(position)) >= 0);
    }
}
