/*
 * Initialises the app's modules and builds an ArticleInfo by hand with an id, content and author
 * name. It then asks the discover service from ServiceLocator to draw the article's share picture
 * inside a plain FragmentActivity. The callback stores the returned view in a one-element array,
 * because the lambda can only write through an effectively final holder. The test waits for the
 * view and checks that its text includes the article content.
 */
package com.zaltenex.newclass.discover;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.service.ServiceLocator;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.zaltenex.newclass.HqApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * "Generate image" in the share panel asks the app's discover service for the article's share
 * picture: the service is registered and hands back a view that shows the article.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleShareImageTest {

    @Test
    public void discoverServiceDrawsTheArticlesSharePicture() throws Exception {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArticleInfo article = new ArticleInfo();
        article.id = 502;
        article.content = "Three ways to remember the depreciation methods";
        article.author = new ArticleAuthor();
        article.author.name = "Teacher Lin";
        View[] drawn = new View[1];

        ServiceLocator.getDiscoverService().startTransitionWithCallback(page, article, view -> drawn[0] = view);
        await(() -> drawn[0] != null);

        assertTrue(texts(drawn[0]).toString(), texts(drawn[0]).toString().contains("Three ways to remember the depreciation methods"));
    }
}
