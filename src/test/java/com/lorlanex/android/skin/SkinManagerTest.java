/*
 * Registers two themes on the activity's default SkinManager and marks a TextView inside a
 * FrameLayout for skinned text and background colours. It then registers the layout and switches
 * skins. Each switch is expected to recolour the child from the chosen theme's attributes and
 * record the skin index on the view. A switch made after unregistering is expected to leave the
 * view alone.
 */
package com.lorlanex.android.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorlanex.android.skin.util.SkinAttrs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Skin job: a registered screen switches its views' skinned colours with the skin. */
@RunWith(RobolectricTestRunner.class)
public class SkinManagerTest {

    @Test
    public void switchingTheSkinRecoloursTheRegisteredViewsAndTheirChildren() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SkinManager manager = SkinManager.defaultInstance(activity);
        manager.registerTheme(1, android.R.style.Theme_Material_Light);
        manager.registerTheme(2, android.R.style.Theme_Material);
        FrameLayout screen = new FrameLayout(activity);
        TextView text = new TextView(activity);
        screen.addView(text);
        // The view is bound to theme attributes rather than fixed colours, so each setSkin
        // resolves them again from the chosen theme.
        SkinManagerHelper.applySwitch(text, attrs -> attrs.setTextColor(android.R.attr.textColorPrimary)
                .setBackground(android.R.attr.colorBackground));
        // Only the parent is registered; the test expects the switch to reach its child as well.
        manager.register(screen);

        manager.setSkin(1);
        int lightText = text.getCurrentTextColor();
        assertEquals(SkinAttrs.getAttrColor(manager.getTheme(1), android.R.attr.textColorPrimary), lightText);

        manager.setSkin(2);
        assertNotEquals(lightText, text.getCurrentTextColor());
        assertEquals(SkinAttrs.getAttrColor(manager.getTheme(2), android.R.attr.colorBackground),
                ((ColorDrawable) text.getBackground()).getColor());
        // The view keeps the index of the skin that was last applied to it.
        assertEquals(2, SkinManagerHelper.getSkinIndex(text));
        assertEquals(2, manager.getCurrentSkin());

        manager.unregister(screen);
        manager.setSkin(1);
        // After unregistering, switching to skin 1 must leave the view at index 2.
        assertEquals(2, SkinManagerHelper.getSkinIndex(text));
    }
}
