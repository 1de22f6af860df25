package com.zaltenex.newclass.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltenex.newclass.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Use help: type 1 shows the usage help page under its title. */
@RunWith(RobolectricTestRunner.class)
public class UseHelpActivityTest {

    @Test
    public void usageHelpLoadsTheHelpPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseHelpActivity.class).putExtra("type", 1);
        UseHelpActivity page = Robolectric.buildActivity(UseHelpActivity.class, intent).setup().get();

        assertEquals("使用帮助", ((TextView) page.findViewById(R.id.tv_com_header_tittle)).getText().toString());
        WebView web = page.findViewById(R.id.mine_use_helper);
        assertEquals("http://www.learning-portal.example/subject/b2cfqa/", shadowOf(web).getLastLoadedUrl());
    }
}
