/*
 * Builds an Activity and asks GlideHelper for a request manager; getting GlideRequests back shows
 * Glide was set up through the app's module. The registry lookups then check loader routing by
 * string key: a "live:" key must reach LiveDetailUrlLoader but not GoodsStringModelLoader, and a
 * "goods:" key must reach exactly one GoodsStringModelLoader.
 */
package com.lorlanex.android.examchannel.utils.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.ModelLoader;
import com.lorlanex.android.examchannel.goodsgroupload.GoodsStringModelLoader;
import com.lorlanex.android.examchannel.live.loader.LiveDetailUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Glide starts with the app's module: its request managers are the app's GlideRequests, and the
 * exam channel's loaders answer only their own keys ("live:", "goods:").
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppGlideModuleTest {

    @Test
    public void glideRunsTheAppModule() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(GlideHelper.with(page) instanceof GlideRequests);
        // Glide's getModelLoaders keeps only loaders whose handles check accepts the model, so
        // this list shows which loaders claim a "live:" string.
        List<ModelLoader<String, ?>> live = Glide.get(page).getRegistry().getModelLoaders("live:9001");
        assertTrue(live.stream().anyMatch(loader -> loader instanceof LiveDetailUrlLoader));
        assertTrue(live.stream().noneMatch(loader -> loader instanceof GoodsStringModelLoader));
        List<ModelLoader<String, ?>> goods = Glide.get(page).getRegistry().getModelLoaders("goods:7101");
        // Requiring a count of exactly 1 also fails if the goods loader were registered more than
        // once.
        assertEquals(1, goods.stream().filter(loader -> loader instanceof GoodsStringModelLoader).count());
    }
}
