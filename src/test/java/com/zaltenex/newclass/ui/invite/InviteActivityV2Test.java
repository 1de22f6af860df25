package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The invite page (v2): the user's invite rewards show. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityV2Test {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Test
    public void showsTheInviteActivityAndTheUsersRewards() throws Exception {
        StudyCenterTestSupport.signIn();
        InviteActivityV2 page = Robolectric.buildActivity(InviteActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteActivityV2.class)).setup().get();
        TextView rewards = page.findViewById(R.id.tv_rewards);
        StudyCenterTestSupport.await(() -> rewards.getText().toString().endsWith("12.50"));

        assertEquals("已获奖励  ¥ 12.50", rewards.getText().toString());
    }
}
