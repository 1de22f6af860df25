/*
 * A bottom-bar item that inflates an icon layout into itself and gives the icon the drawable from
 * the background_selector attribute. It copies its own selected state onto that icon, so a
 * selector drawable can follow selection. On a skin change, applySkinAttrs asks
 * resolveThemeDrawable for a variant of the same drawable, named by themeSuffixedName, and falls
 * back to the original resource when there is none. It then recolours child text views from the
 * theme. backgroundResId is set once in the constructor and read again on every skin change.
 */
package com.lorlanex.android.ebook.widgets.layout.bottom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.ebook.binding.ItemLayoutBottomBinding;
import com.lorlanex.android.ebook.util.EBookLog;
import com.lorlanex.android.skin.SkinAttrApplier;
import com.lorlanex.android.skin.SkinManager;
import com.lorlanex.android.skin.util.SkinAttrs;

public class EBookBottomItemLayout extends ConstraintLayout implements SkinAttrApplier {

    private int backgroundResId;

    private ItemLayoutBottomBinding binding;

    public EBookBottomItemLayout(Context context) {
        this(context, null);
    }

    public EBookBottomItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EBookBottomItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added explicitly, so the binding root becomes
        // a child of this layout.
        binding = ItemLayoutBottomBinding.inflate(LayoutInflater.from(context), this, false);
        addView(binding.getRoot());
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.EBookBottomItemLayout, defStyleAttr, 0);

        // -1 marks a missing attribute, and both this setup and applySkinAttrs skip the icon
        // background in that case.
        backgroundResId = typedArray.getResourceId(R.styleable.EBookBottomItemLayout_background_selector, -1);
        if (backgroundResId != -1) {
            binding.ivIcon.setBackgroundResource(backgroundResId);
        }

        typedArray.recycle();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // binding is null until the constructor assigns it, so any earlier setSelected call only
        // updates this view.
        if (binding != null) {
            Log.i("TAG", "EBookBottomItemLayout setSelected " + selected + " this=" + this);
            binding.ivIcon.setSelected(selected);
        }
    }

    public static String themeSuffixedName(int skinType, String originalName) {
        // Only skin type 2 gets a suffix, so "pkg:drawable/tab_icon" becomes
        // "pkg:drawable/tab_icon_yellow"; any other type returns the name unchanged.
        if (skinType == 2) {
            return originalName + "_yellow";
        }

        return originalName;
    }

    private static int resolveThemeDrawable(Context context, int skinType, int resId) {
        // getResourceName gives the fully qualified "package:type/entry" form, which getIdentifier
        // accepts as is; its type and package arguments then act only as defaults.
        String resourceName = context.getResources().getResourceName(resId);
        String themeResourceName = themeSuffixedName(skinType, resourceName);
        int themeResId = context.getResources().getIdentifier(themeResourceName, "drawable", context.getPackageName());
        // getIdentifier returns 0 when no resource has that name, so a skin without a variant
        // keeps the original drawable.
        if (themeResId > 0) {
            return themeResId;
        }

        return resId;
    }

    @Override
    public void applySkinAttrs(@androidx.annotation.NonNull SkinManager skinManager, int skinType, @NonNull Resources.Theme theme, @androidx.annotation.Nullable SimpleArrayMap<String, Integer> rawAttrs) {
        if (backgroundResId != -1) {
            int themeResId = resolveThemeDrawable(getContext(), skinType, backgroundResId);
            EBookLog.info("TAG", "EBookBottomItemLayout themeResId " + themeResId);
            if (themeResId > 0) {
                binding.ivIcon.setBackgroundResource(themeResId);
            }
        }
        // The item's word beside its icon takes the skin's title colour, so it reads on every skin.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(SkinAttrs.getAttrColor(theme, R.attr.ebook_skin_common_title_text_color));
            }
        }
    }
}
