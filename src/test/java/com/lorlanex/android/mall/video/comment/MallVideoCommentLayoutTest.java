/*
 * Starts the backend, points DataApiFactory's form API at ApiConfig.japiBaseUrl, signs a user in
 * through UserSession and shows a MallVideoCommentLayout for article 502 as an activity's content.
 * Each test waits for the list to load and then acts on rows through list(), which measures and
 * lays the RecyclerView out on every call, so rows exist after each change. The tests check the
 * title count, avatar placeholder, a like stored in BackendStandIn as commentLikes, reply
 * expansion, sending a comment stored as articleComments, and that an empty comment is refused
 * with a toast and no new row.
 */
package com.lorlanex.android.mall.video.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.lorlanex.android.account.AccountTestSupport;
import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.mall.video.comment.widget.MallVideoCommentLayout;
import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.standin.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The mall video comment panel: it loads an article's comments from the backend stand-in, and a
 * like on a comment is stored and redrawn with the new count.
 */
@RunWith(RobolectricTestRunner.class)
public class MallVideoCommentLayoutTest {

    private MallVideoCommentLayout panel;

    @Before
    public void openPanel() throws Exception {
        AccountTestSupport.startBackend();
        // the comment and like calls go through the form API, built against this host
        DataApiFactory.init("test-agent", "1.0.0", "test-app", ApiConfig.japiBaseUrl);
        // The saved user is the one the panel signs in with; its nickname is what a newly sent
        // comment is signed with.
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setName("student1001");
        user.setNickName("Demo Student");
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        panel = new MallVideoCommentLayout(host);
        host.setContentView(panel);
        ArticleInfo article = new ArticleInfo();
        // Article 502 with a replyCount of 1 is why the title reads one comment before any test
        // sends another.
        article.id = 502;
        article.replyCount = 1;
        panel.setArticleInfo(article);
    }

    private RecyclerView list() {
        // A RecyclerView creates and binds rows only during layout, so each call measures and lays
        // it out at 1080 × 1600 before callers look up view holders.
        RecyclerView list = panel.getBinding().refreshLayout.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    @Test
    public void showsTheArticlesComments() throws Exception {
        AccountTestSupport.await(() -> list().getAdapter().getItemCount() > 0);
        assertEquals("1条评论", panel.getBinding().titleView.getText().toString());
        assertNotNull(AccountTestSupport.findByText(list(), "Great tips, thanks"));
    }

    @Test
    public void aCommentsAvatarShowsTheDefaultWhileItLoads() throws Exception {
        AccountTestSupport.await(() -> list().getAdapter().getItemCount() > 0);
        // Rebinding row 0 shows the avatar as it looks while its image is still loading, rather
        // than after an earlier load finished.
        list().getAdapter().notifyItemChanged(0);
        ImageView avatar = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar);
        assertNotNull(avatar.getDrawable());
        // getCreatedFromResId tells which resource the drawable came from, so it must be the
        // default avatar mipmap.
        assertEquals(R.mipmap.default_ic_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likingACommentStoresItAndCountsIt() throws Exception {
        AccountTestSupport.await(() -> list().getAdapter().getItemCount() > 0);
        TextView like = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like);
        // Comment 801 starts with 2 likes; the click must store a like for it and redraw the row
        // with 3 and the selected state.
        assertEquals("2", like.getText().toString());
        like.performClick();
        AccountTestSupport.await(() -> BackendStandIn.rows("commentLikes").size() > 0);
        JsonElement stored = BackendStandIn.rows("commentLikes").get(0);
        assertEquals(801, stored.getAsJsonObject().get("commentId").getAsLong());
        // The count is read from a fresh layout on every poll, since the row may be rebound with a
        // new view holder after the like.
        AccountTestSupport.await(() -> "3".contentEquals(
                ((TextView) list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like)).getText()));
        TextView redrawn = list().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_like);
        assertEquals("3", redrawn.getText().toString());
        assertTrue(redrawn.isSelected());
    }

    @Test
    public void expandingACommentLoadsItsReplies() throws Exception {
        // More than one item is needed because the expand control sits on the row at position 1.
        AccountTestSupport.await(() -> list().getAdapter().getItemCount() > 1);
        TextView expand = list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_expand);
        assertEquals("— 展开1条更多回复", expand.getText().toString());
        expand.performClick();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(list(), "Glad it helps") != null);
        assertNotNull(AccountTestSupport.findByText(list(), "Glad it helps"));
    }

    @Test
    public void sentCommentIsStoredAndShownFirst() throws Exception {
        AccountTestSupport.await(() -> list().getAdapter().getItemCount() > 0);
        // The hint view is tapped first to open the input before text is typed and sent.
        panel.getBinding().hintToCommentView.performClick();
        panel.getBinding().commentEdit.setText("Nice video");
        panel.getBinding().sendButton.performClick();
        AccountTestSupport.await(() -> AccountTestSupport.findByText(list(), "Nice video") != null);
        // The title goes from 1 to 2 comments once the sent comment is added.
        assertEquals("2条评论", panel.getBinding().titleView.getText().toString());
        // the new row is signed with the user's nickname and offers 回复 beside its time
        View shown = list().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Nice video", ((TextView) shown.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals("Demo Student", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("回复", ((TextView) shown.findViewById(R.id.tv_to_comment)).getText().toString());
        // Every stored row is checked because the new comment's position among them is not fixed;
        // |= keeps the result true once any row matches both content and article 502.
        boolean stored = false;
        for (JsonElement row : BackendStandIn.rows("articleComments")) {
            stored |= "Nice video".equals(row.getAsJsonObject().get("content").getAsString())
                    && row.getAsJsonObject().get("articleId").getAsLong() == 502;
        }
        assertTrue(stored);
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        AccountTestSupport.await(() -> list().getAdapter().getItemCount() > 0);
        // The row count is taken before sending so the final assertion shows the empty comment
        // added no row.
        int seeded = BackendStandIn.rows("articleComments").size();
        panel.getBinding().hintToCommentView.performClick();
        panel.getBinding().sendButton.performClick();
        // Sending with the input left empty must produce this toast instead of a request.
        assertEquals("请填写正确的评论内容", AccountTestSupport.toast());
        assertEquals(seeded, BackendStandIn.rows("articleComments").size());
    }
}
