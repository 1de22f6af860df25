/*
 * Runs skin engines kept by name: each maps skin indexes to theme style resources, builds and
 * caches one Theme per index from the app Resources, and tracks registered views through weak
 * references. setSkin records the current index and applies it to each live registered view.
 * setSkinIndex tags a view with a SkinThemeRef for this manager and skin, then applyTheme walks
 * the view tree. At each view it merges the default attrs with the encoded skin_value tag and
 * resolves each attr against the theme. The walk stops below a group that has the intercept tag,
 * and a view with the ignore tag is tagged but not restyled.
 */
package com.lorlanex.android.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.skin.attr.DefaultAttrProvider;
import com.lorlanex.android.skin.util.SkinAttrs;
import com.zaltenex.newclass.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The skin engine: each skin index has a theme style; a view bound to a skin gets its skin
 * attributes (see {@link SkinAttributes}) resolved against that theme, and so do its children.
 * Registered views follow {@link #setSkin(int)}. Managers are kept by name; the default one serves
 * the app.
 */
public final class SkinManager {

    private static final String DEFAULT_NAME = "default";
    /**
     * The list only grows, so a manager's index, its position here, never changes; SkinThemeRef
     * stores that index.
     */
    private static final List<SkinManager> MANAGERS = new ArrayList<>();

    private final String name;
    private final int managerIndex;
    private final Resources resources;
    /**
     * Skin index to style resource; themes caches the Theme built from each.
     */
    private final SparseArray<Integer> themeStyles = new SparseArray<>();
    private final SparseArray<Resources.Theme> themes = new SparseArray<>();
    /**
     * Weak, so registering a view does not keep it alive; liveViews and unregister remove entries
     * whose view is gone.
     */
    private final List<WeakReference<View>> registered = new ArrayList<>();
    /**
     * -1 until setSkin runs; register applies a skin only when this is 0 or more.
     */
    private int currentSkin = -1;

    private SkinManager(String name, int managerIndex, Resources resources) {
        this.name = name;
        this.managerIndex = managerIndex;
        this.resources = resources;
    }

    public static SkinManager defaultInstance(Context context) {
        return of(DEFAULT_NAME, context);
    }

    /**
     * Synchronized with getManager so lookups and appends on the shared list don't interleave. A
     * new manager's index is the list size before it is added, so the first one gets 0.
     */
    public static synchronized SkinManager of(String name, Context context) {
        for (SkinManager manager : MANAGERS) {
            if (manager.name.equals(name)) {
                return manager;
            }
        }
        SkinManager manager = new SkinManager(name, MANAGERS.size(),
                context.getApplicationContext().getResources());
        MANAGERS.add(manager);
        return manager;
    }

    /** The manager a view's theme reference names. */
    public static synchronized SkinManager getManager(int managerIndex, Context context) {
        // An index out of range, e.g. -1, falls back to the default manager, which is created if
        // needed.
        return managerIndex >= 0 && managerIndex < MANAGERS.size() ? MANAGERS.get(managerIndex)
                : defaultInstance(context);
    }

    /** The manager and skin a view is bound to, or null. */
    @Nullable
    public static SkinThemeRef getThemeRef(@NonNull View view) {
        // applyTheme sets this tag on every view it visits, so a child reports the skin its parent
        // was given.
        Object tag = view.getTag(R.id.skin_current_index);
        return tag instanceof SkinThemeRef ? (SkinThemeRef) tag : null;
    }

    public void registerTheme(int skinIndex, int themeStyleRes) {
        themeStyles.put(skinIndex, themeStyleRes);
        // Drops the cached theme so the next getTheme builds it from the new style; views already
        // styled keep their look until a skin is applied again.
        themes.remove(skinIndex);
    }

    public int getCurrentSkin() {
        return currentSkin;
    }

    /** The theme of a skin index, or null when no style is registered for it. */
    @Nullable
    public Resources.Theme getTheme(int skinIndex) {
        Resources.Theme theme = themes.get(skinIndex);
        // Built on first request: a new Theme from the app resources with the style applied, with
        // force true so the style's values override; later calls reuse it.
        if (theme == null) {
            Integer style = themeStyles.get(skinIndex);
            if (style == null) {
                return null;
            }
            theme = resources.newTheme();
            theme.applyStyle(style, true);
            themes.put(skinIndex, theme);
        }
        return theme;
    }

    /** Switches every registered view to the skin. */
    public void setSkin(int skinIndex) {
        // Recorded even when no style is registered for the index; views are then left unchanged,
        // but register still uses this index.
        currentSkin = skinIndex;
        for (View view : liveViews()) {
            setSkinIndex(view, skinIndex);
        }
    }

    /** Binds the view to this manager: it takes the current skin now and on every switch. */
    public void register(@NonNull View view) {
        // Registering a view twice does nothing; the scan also drops entries whose view is gone.
        for (View live : liveViews()) {
            if (live == view) {
                return;
            }
        }
        registered.add(new WeakReference<>(view));
        // A view registered before any setSkin gets its skin at the first switch.
        if (currentSkin >= 0) {
            setSkinIndex(view, currentSkin);
        }
    }

    public void unregister(@NonNull View view) {
        Iterator<WeakReference<View>> it = registered.iterator();
        while (it.hasNext()) {
            View live = it.next().get();
            if (live == null || live == view) {
                it.remove();
            }
        }
    }

    /**
     * Returns a new list of the views still alive, so callers can loop over it while the
     * registered list changes.
     */
    private List<View> liveViews() {
        List<View> views = new ArrayList<>();
        Iterator<WeakReference<View>> it = registered.iterator();
        while (it.hasNext()) {
            View view = it.next().get();
            if (view == null) {
                it.remove();
            } else {
                views.add(view);
            }
        }
        return views;
    }

    /** Binds the view (and its children) to a skin of this manager and applies it. */
    public void setSkinIndex(@NonNull View view, int skinIndex) {
        // Tagged even when the theme is missing, so getThemeRef reports the requested skin while
        // the view keeps its old look.
        view.setTag(R.id.skin_current_index, new SkinThemeRef(managerIndex, skinIndex));
        applyToView(view, skinIndex);
    }

    /** Applies a skin to the view and, unless it intercepts the dispatch, to its children. */
    public void applyToView(@NonNull View view, int skinIndex) {
        Resources.Theme theme = getTheme(skinIndex);
        if (theme == null) {
            return;
        }
        applyTheme(view, skinIndex, theme);
    }

    private void applyTheme(View view, int skinIndex, Resources.Theme theme) {
        // Tagged before the ignore check, so ignored views and their children still report the
        // skin.
        view.setTag(R.id.skin_current_index, new SkinThemeRef(managerIndex, skinIndex));
        if (!Boolean.TRUE.equals(view.getTag(R.id.skin_ignore_apply))) {
            SimpleArrayMap<String, Integer> attrs = new SimpleArrayMap<>();
            Object provider = view.getTag(R.id.skin_default_attr_provider);
            // A provider set as a tag wins; otherwise the view itself is used when it is a
            // DefaultAttrProvider.
            if (!(provider instanceof DefaultAttrProvider) && view instanceof DefaultAttrProvider) {
                provider = view;
            }
            if (provider instanceof DefaultAttrProvider) {
                SimpleArrayMap<String, Integer> defaults = ((DefaultAttrProvider) provider).getDefaultSkinAttrs();
                if (defaults != null) {
                    attrs.putAll(defaults);
                }
            }
            // Merged after the defaults, so the view's own value wins for a shared name: default
            // textColor 5 plus value textColor:7 leaves 7.
            Object value = view.getTag(R.id.skin_value);
            if (value instanceof String) {
                attrs.putAll(SkinAttributes.parse((String) value));
            }
            SkinApplier listener = SkinManagerHelper.getApplyListener(view);
            // A listener replaces the built-in property handling, but a SkinAttrApplier view still
            // gets its own call below.
            if (listener != null) {
                listener.applySkin(view, skinIndex, theme);
            } else {
                for (int i = 0; i < attrs.size(); i++) {
                    applyAttr(view, attrs.keyAt(i), attrs.valueAt(i), theme);
                }
            }
            // Gets the merged attrs, or null when there are none, and so can handle names that
            // applyAttr does not know.
            if (view instanceof SkinAttrApplier) {
                ((SkinAttrApplier) view).applySkinAttrs(this, skinIndex, theme, attrs.isEmpty() ? null : attrs);
            }
        }
        // Children share the same Theme object, and the walk goes depth first through the whole
        // subtree.
        if (view instanceof ViewGroup && !Boolean.TRUE.equals(view.getTag(R.id.skin_intercept_dispatch))) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTheme(group.getChildAt(i), skinIndex, theme);
            }
        }
    }

    /** The plain views' skin properties; a view that handles others is a SkinAttrApplier. */
    private void applyAttr(View view, String name, int attr, Resources.Theme theme) {
        Context context = view.getContext();
        // Background, alpha and background tint work on any view; other names depend on the view's
        // type, and a name that matches nothing is logged unless the view is a SkinAttrApplier.
        switch (name) {
            case SkinAttributes.BACKGROUND:
                view.setBackground(SkinAttrs.getAttrDrawable(context, theme, attr));
                return;
            case SkinAttributes.ALPHA:
                view.setAlpha(SkinAttrs.getAttrFloat(theme, attr, 1f));
                return;
            case SkinAttributes.BG_TINT_COLOR:
                view.setBackgroundTintList(SkinAttrs.getColorStateList(context, theme, attr));
                return;
            default:
                break;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            ColorStateList color = SkinAttrs.getColorStateList(context, theme, attr);
            switch (name) {
                case SkinAttributes.TEXT_COLOR:
                    // Text color is left as it is when the attr gives no colors, while hint and
                    // compound tints are set even to null.
                    if (color != null) {
                        textView.setTextColor(color);
                    }
                    return;
                case SkinAttributes.HINT_COLOR:
                    textView.setHintTextColor(color);
                    return;
                case SkinAttributes.TEXT_COMPOUND_TINT_COLOR:
                    textView.setCompoundDrawableTintList(color);
                    return;
                case SkinAttributes.TEXT_COMPOUND_SRC_LEFT:
                case SkinAttributes.TEXT_COMPOUND_SRC_TOP:
                case SkinAttributes.TEXT_COMPOUND_SRC_RIGHT:
                case SkinAttributes.TEXT_COMPOUND_SRC_BOTTOM:
                    Drawable[] drawables = textView.getCompoundDrawablesRelative();
                    // The relative array runs start, top, end, bottom, so the left name fills the
                    // start slot (0) and the right name the end slot (2).
                    int side = SkinAttributes.TEXT_COMPOUND_SRC_LEFT.equals(name) ? 0
                            : SkinAttributes.TEXT_COMPOUND_SRC_TOP.equals(name) ? 1
                            : SkinAttributes.TEXT_COMPOUND_SRC_RIGHT.equals(name) ? 2 : 3;
                    drawables[side] = SkinAttrs.getAttrDrawable(context, theme, attr);
                    // All four are written back so the other sides keep their drawables, each
                    // sized to its intrinsic bounds.
                    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1],
                            drawables[2], drawables[3]);
                    return;
                default:
                    break;
            }
        }
        if (view instanceof ImageView) {
            if (SkinAttributes.SRC.equals(name)) {
                ((ImageView) view).setImageDrawable(SkinAttrs.getAttrDrawable(context, theme, attr));
                return;
            }
            if (SkinAttributes.TINT_COLOR.equals(name)) {
                ((ImageView) view).setImageTintList(SkinAttrs.getColorStateList(context, theme, attr));
                return;
            }
        }
        if (view instanceof ProgressBar && SkinAttributes.PROGRESS_COLOR.equals(name)) {
            ((ProgressBar) view).setProgressTintList(SkinAttrs.getColorStateList(context, theme, attr));
            return;
        }
        if (!(view instanceof SkinAttrApplier)) {
            SkinManagerHelper.logUnsupportedAttr(view, name);
        }
    }

    /** Applies a skin to a list through its applier, then to the rows it shows. */
    public void applyRecycler(@NonNull RecyclerView recyclerView, @NonNull SkinRecyclerApplier applier,
                              int skinIndex) {
        Resources.Theme theme = getTheme(skinIndex);
        if (theme != null) {
            // The applier runs before the tree walk, and neither runs without a theme; the walk
            // reaches only the rows that are attached as children.
            applier.applyRecyclerSkin(recyclerView, this, skinIndex, theme);
            applyTheme(recyclerView, skinIndex, theme);
        }
    }

    /** Which manager and which of its skins a view is bound to. */
    public static final class SkinThemeRef {
        public final int managerIndex;
        public final int skinIndex;

        public SkinThemeRef(int managerIndex, int skinIndex) {
            this.managerIndex = managerIndex;
            this.skinIndex = skinIndex;
        }

        /**
         * Equal when both indexes match; hashCode uses the same two fields, so equal refs hash the
         * same.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof SkinThemeRef)) {
                return false;
            }
            SkinThemeRef other = (SkinThemeRef) o;
            return managerIndex == other.managerIndex && skinIndex == other.skinIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(managerIndex, skinIndex);
        }
    }
}
