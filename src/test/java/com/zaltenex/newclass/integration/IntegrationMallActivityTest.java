package com.zaltenex.newclass.integration;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points mall shows the signed-in user's remaining points. */
@RunWith(RobolectricTestRunner.class)
public class IntegrationMallActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheUsersRemainingPoints() throws Exception {
        StudyCenterTestSupport.signIn();
        IntegrationMallActivity activity = Robolectric.buildActivity(IntegrationMallActivity.class).setup().get();
        TextView remain = activity.findViewById(R.id.my_remain_score_view);
        StudyCenterTestSupport.await(() -> "500".contentEquals(remain.getText()));
        assertEquals("500", remain.getText().toString());
    }
}
