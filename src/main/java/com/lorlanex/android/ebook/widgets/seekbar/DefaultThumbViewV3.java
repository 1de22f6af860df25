/*
 * A slider thumb built from an inflated layout that holds an icon and a text view, instead of
 * drawing itself. setLabel writes straight into the text view, and applySkinAttrs takes the text
 * colour and the thumb icon from the current theme. It reports a negative left-right margin of 8
 * dp and turns off child clipping; setPress and updateProgress have no effect.
 */
package com.lorlanex.android.ebook.widgets.seekbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.binding.ThumbBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.skin.SkinAttrApplier;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.attr.DefaultAttrProvider;
import com.lorlanex.android.skin.util.SkinAttrs;
import com.lorlanex.android.skin.ui.SkinSlider;

public class DefaultThumbViewV3 extends ConstraintLayout implements
        SkinSlider.ThumbView, DefaultAttrProvider, ThumbLabelSetter, SkinAttrApplier {

    private static SimpleArrayMap<String, Integer> defaultSkinAttrs = new SimpleArrayMap<>(2);

    static {
        defaultSkinAttrs.put("background", R.attr.skin_support_slider_thumb_bg_color);
        defaultSkinAttrs.put("border", R.attr.skin_support_slider_thumb_border_color);
    }

    ThumbBinding binding;

    public DefaultThumbViewV3(Context context, int size, int borderColor) {
        super(context, null, 0);
        binding = ThumbBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        // A transparent background, so only the inflated icon and text show rather than a filled
        // box.
        setBackgroundColor(getResources().getColor(R.color.config_color_transparent));
        // Lets the inflated children draw past this layout's edges instead of being clipped there.
        setClipChildren(false);
    }

    @Override
    public int getLeftRightMargin() {
        // DensityUtils.dp2px converts the 8 dp to pixels before the sign is flipped.
        return -DensityUtils.dp2px(getContext(), 8.0F);
    }

    @Override
    public void setLabel(String text) {
        binding.tvThumbText.setText(text);
    }

    @Override
    public SimpleArrayMap<String, Integer> getDefaultSkinAttrs() {
        return defaultSkinAttrs;
    }


    @Override
    public void applySkinAttrs(@NonNull SkinManager skinManager, int skinType, @NonNull Resources.Theme theme, @Nullable SimpleArrayMap<String, Integer> rawAttrs) {
        binding.tvThumbText.setTextColor(SkinAttrs.getAttrColor(theme, R.attr.skin_support_slider_thumb_text_color));
        // The icon is read from the theme on each skin change, so the thumb picture can differ
        // between skins.
        binding.ivThumb.setImageDrawable(SkinAttrs.getAttrDrawable(getContext(), theme, R.attr.ebook_skin_thumb_icon));
    }

    @Override
    public void updateProgress(int position, int max) {

    }

    @Override
    public void setPress(boolean isPress) {

    }
}
