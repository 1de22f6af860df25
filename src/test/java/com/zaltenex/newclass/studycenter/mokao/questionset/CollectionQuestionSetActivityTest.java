package com.zaltenex.newclass.studycenter.mokao.questionset;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The collected questions of a question set: the page needs the question set it is opened for. */
@RunWith(RobolectricTestRunner.class)
public class CollectionQuestionSetActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void pageWithoutQuestionSetCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionQuestionSetActivity.class);
        Activity page = Robolectric.buildActivity(CollectionQuestionSetActivity.class, intent).setup().get();
        assertTrue(page.isFinishing());
    }
}
