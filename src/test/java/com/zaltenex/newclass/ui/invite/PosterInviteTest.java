/*
 * Opens PosterInviteActivity with three posters, a ranking and a reward title. It checks the
 * looping pager, the title text and the title bar action that opens the ranking with the ranking
 * parcelled along. A second test puts a PosterLayout on a visible activity and waits for its
 * picture and mini program code images to load from BackendStandIn.
 */
package com.zaltenex.newclass.ui.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.velrono.data.server.invite.entity.PosterBean;
import com.velrono.data.server.invite.entity.RankingBean;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.ui.invite.ranking.InviteRankingListActivity;
import com.zaltenex.newclass.ui.invite.widget.PosterLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The invite posters: a looping pager of the posters, and the way on to the ranking. */
@RunWith(RobolectricTestRunner.class)
public class PosterInviteTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; the second test loads its images from this backend's base
        // URL.
        AccountTestSupport.startBackend();
    }

    @Test
    public void postersLoopAndTheRankingOpensWithTheUsersPlace() {
        Gson gson = new Gson();
        ArrayList<PosterBean> posters = new ArrayList<>();
        for (String title : new String[]{"Learn together", "Invite a friend", "Share the course"}) {
            // Each poster is built by pasting the title into a JSON string; the titles hold no
            // quote marks, so the JSON stays valid. The url is left empty.
            posters.add(gson.fromJson("{\"title\": \"" + title + "\", \"url\": \"\"}", PosterBean.class));
        }
        // The ranking carries rank 4, which must come back unchanged from the intent extra after
        // the right title-bar action.
        RankingBean ranking = gson.fromJson("{\"name\": \"Demo Student\", \"num\": 3, \"rank\": 4}", RankingBean.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument is the reward title, shown as-is in tv_reward_title.
        PosterInviteActivity.start(host, posters, ranking, "Invite 3 friends, get a free course");
        PosterInviteActivity page = Robolectric.buildActivity(PosterInviteActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        // [a, b, c] is shown as [c, a, b, c, a] so the pager can loop.
        assertEquals(5, ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("Invite 3 friends, get a free course",
                ((TextView) page.findViewById(R.id.tv_reward_title)).getText().toString());

        ((TitleBar) page.findViewById(R.id.title_bar)).getRigTextView().performClick();
        // The right text view of the title bar is expected to start the ranking list, which is
        // captured here.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(InviteRankingListActivity.class.getName(), next.getComponent().getClassName());
        // The ranking travels as a parcelable extra under "user_ranking"; reading rank 4 back
        // shows it survived parcelling.
        assertEquals(4, ((RankingBean) next.getParcelableExtra("user_ranking")).getRank());
    }

    /** A poster shows its mini program code in the code's own view, its picture behind. */
    @Test
    public void aPosterShowsItsMiniProgramCode() throws Exception {
        // visible() attaches the activity's window, so the poster's views are laid out and can
        // show loaded images.
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        PosterLayout poster = new PosterLayout(host);
        host.setContentView(poster);
        // The poster JSON has two image URLs, one for the background picture and one for the mini
        // program code, both served by the backend.
        poster.showPoster(new Gson().fromJson("{\"title\": \"Learn together\", \"url\": \"" + BackendStandIn.baseUrl()
                + "/files/pic/cat.png\", \"miniProgramCodeUrl\": \"" + BackendStandIn.baseUrl() + "/files/pic/dog.png\"}", PosterBean.class));

        ImageView code = poster.findViewById(R.id.iv_mini_program_code);
        ImageView picture = poster.findViewById(R.id.iv_top_bg);
        // Both images load asynchronously; the wait ends only when each view holds a
        // BitmapDrawable, not a placeholder.
        AccountTestSupport.await(() -> code.getDrawable() instanceof BitmapDrawable && picture.getDrawable() instanceof BitmapDrawable);
        assertTrue(code.getDrawable() instanceof BitmapDrawable);
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
    }
}
