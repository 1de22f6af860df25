package com.lorlanex.android.ebook;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The reader's bottom bar: a tab opens its panel, and the same tab closes it again. */
@RunWith(RobolectricTestRunner.class)
public class EBookAppMainActivityTest {

    /** The page opens in a started app: its note work needs the e-book database that the start opens. */
    @Before
    public void startModules() {
        ((com.zaltenex.newclass.HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    @Test
    public void tabsOpenAndCloseTheirPanels() {
        EBookAppMainActivity page = Robolectric.buildActivity(EBookAppMainActivity.class).setup().get();
        View brightnessPanel = page.findViewById(R.id.layout_brightness);
        View fontPanel = page.findViewById(R.id.layout_font);
        // the five panels start hidden; the catalogue holds no sample book
        for (int id : new int[]{R.id.layout_catalogue, R.id.layout_note, R.id.layout_progress, R.id.layout_brightness, R.id.layout_font}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertEquals(false, com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts(page.findViewById(R.id.layout_catalogue)).toString().contains("测试书籍"));

        page.findViewById(R.id.layout_item_brightness).performClick();
        assertEquals(View.VISIBLE, brightnessPanel.getVisibility());

        page.findViewById(R.id.layout_item_font).performClick();
        assertEquals(View.VISIBLE, fontPanel.getVisibility());
        assertEquals(View.GONE, brightnessPanel.getVisibility());
    }

    @Test
    public void hidingTheBarClosesItsOpenPanel() {
        EBookAppMainActivity page = Robolectric.buildActivity(EBookAppMainActivity.class).setup().get();
        View bar = page.findViewById(R.id.eb_bottom_layout);
        page.findViewById(R.id.layout_item_brightness).performClick();

        // the reader hides the bar and shows it again; the next tab opens its panel alone
        bar.setVisibility(View.GONE);
        bar.setVisibility(View.VISIBLE);
        page.findViewById(R.id.layout_item_font).performClick();

        assertEquals(View.GONE, page.findViewById(R.id.layout_brightness).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_font).getVisibility());
        assertEquals(false, page.findViewById(R.id.layout_item_brightness).isSelected());
    }

    @Test
    public void aBackgroundTappedInTheBrightnessPanelIsSaved() {
        EBookAppMainActivity page = Robolectric.buildActivity(EBookAppMainActivity.class).setup().get();
        page.findViewById(R.id.layout_item_brightness).performClick();

        com.lorlanex.android.account.AccountTestSupport.findByText(page.findViewById(R.id.layout_brightness), "黄色").performClick();

        assertEquals(2, com.lorlanex.android.ebook.settings.ReaderSettings.Companion.getInstance(page).getAppSkinIndex());
    }
}
