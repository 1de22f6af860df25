/*
 * Shows the fans of one user as a paged list and lets the viewer follow or unfollow each fan from
 * its row. FansPresenter makes the follow and unfollow requests and calls back into this fragment
 * through the ArticleCommentView methods. Those callbacks post a follow-state event on EventBus,
 * and this fragment also subscribes to that bus. When the event comes back to onEvent,
 * updateFollowState finds the matching row, changes its mutual flag and fan count, and refreshes
 * only that position.
 */
package com.zaltenex.newclass.discover.fragment;

import android.widget.CheckBox;

import androidx.annotation.NonNull;

import com.velrono.data.server.discover.entity.DiscoverFansBean;
import com.zaltenex.newclass.discover.adapter.DiscoverBaseAttentionAdapter;
import com.zaltenex.newclass.discover.adapter.DiscoverFansAdapter;
import com.zaltenex.newclass.discover.adapter.LoadMorelAdapter;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.discover.model.BaseModel;
import com.zaltenex.newclass.discover.model.DiscoverFansModel;
import com.zaltenex.newclass.discover.presenter.FansPresenter;
import com.zaltenex.newclass.discover.presenter.view.ArticleCommentView;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import rx.subscriptions.CompositeSubscription;

/**
 * 用户的粉丝列表
 */
public class DiscoverFansFragment
        extends BaseLoadMoreFragment<FansPresenter, DiscoverFansBean, DiscoverFansModel>
        implements ArticleCommentView {

    public static DiscoverFansFragment newInstance() {
        return new DiscoverFansFragment();
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @NonNull
    @Override
    protected LoadMorelAdapter createAdapter() {
        return new DiscoverFansAdapter(getActivity());
    }

    @Override
    public void showLikeSuccess(long id) {
        // Posts the unfollow key with the author id. onEvent in this fragment turns it into
        // updateFollowState(id, false), and every other registered subscriber gets it too.
        EventBus.getDefault().post(NamedValueHolder.of("discover_on_unfollow_author", id));
    }

    @Override
    public void showLikeCancel(long id) {
        // Posts the follow key with the author id, which onEvent turns into updateFollowState(id,
        // true).
        EventBus.getDefault().post(NamedValueHolder.of("discover_on_follow_author", id));
    }

    @Override
    public CompositeSubscription getCompositeSubscription() {
        // Gives the presenter the subscription container this fragment inherits.
        return mCompositeSubscription;
    }

    @Override
    protected FansPresenter createPresenter() {
        // The presenter is bound to the userId whose fans are listed, and to this fragment as its
        // view for callbacks.
        return new FansPresenter(userId, this);
    }

    @Override
    protected List<ListItem> convertToModels(List<DiscoverFansBean> listData) {
        // Null or empty input returns null, not an empty list.
        if (listData != null && listData.size() > 0) {
            List<ListItem> result = new ArrayList<>();
            for (DiscoverFansBean listDatum : listData) {
                // The follow checkbox is shown only when the listed user is the logged-in user.
                // For example, viewing another user's fans sets showAttention to false on every
                // row.
                listDatum.setShowAttention(userId == UserInfoUtil.getUserId());
                result.add(new DiscoverFansModel(listDatum));
            }
            return result;
        }
        return null;
    }

    /**
     * Sets the row callbacks on the adapter and subscribes this fragment to EventBus so onEvent
     * receives follow changes posted from anywhere; the matching unregister is in onDestroy.
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        ((DiscoverFansAdapter) adapter).setAttentionListener(new DiscoverBaseAttentionAdapter.AttentionListener() {
            @Override
            public void onItemClick(ListItem item, int pos) {
                if (item != null && item instanceof DiscoverFansModel) {
                    BaseModel<DiscoverFansBean> model = (DiscoverFansModel) item;
                    if (model.getData() != null) {
                        // Opens the profile of the fan whose row was tapped.
                        RouterNavigator.openAuthorDetail(getActivity(), model.getData().getUid());
                    }
                }

            }

            @Override
            public void onAttentionChanged(CheckBox cbxStateAttention, DiscoverFansBean data, boolean checked) {
                // A logged-out viewer is sent to phone login, and no request is made; this method
                // leaves the checkbox as it is.
                if (!ServiceLocator.getAccountService().isLogin()) {
                    RouterNavigator.openPhoneLoginClear(getActivity());
                    return;
                }
                if (checked) {
                    //执行关注操作
                    presenter.followAuthor(UserInfoUtil.getSessionId(), data.getUid());
                } else {
                    // Only the unfollow branch reports an analytics event, and it does so before
                    // the request is sent.
                    DiscoverAnalytics.trackFollow("粉丝列表页","账号", data.getUid(), data.getNickName());
                    // 执行取消关注操作
                    presenter.unfollowAuthor(UserInfoUtil.getSessionId(), data.getUid());
                }
            }
        });

        // 监听关注和取消关注消息
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so events stop arriving before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The value must be a Long: a null or a value of another type fails on the cast or unboxing.
     * Keys other than the two below are ignored.
     */
    public void onEvent(NamedValueHolder messageEvent) {
        if ("discover_on_follow_author".equals(messageEvent.getKey())) {
            updateFollowState((Long) messageEvent.getValue(), true);
        } else if ("discover_on_unfollow_author".equals(messageEvent.getKey())) {
            updateFollowState((Long) messageEvent.getValue(), false);
        }
    }

    private void updateFollowState(long id, boolean followState) {
        // With no adapter or no rows there is nothing to update.
        if (adapter == null || adapter.getDatas() == null || adapter.getDatas().size() <= 0) {
            return;
        }
        List<ListItem> datas = adapter.getDatas();
        int index = -1;
        for (int i = 0; i < datas.size(); i++) {
            // Only the first row whose uid matches is changed, because the loop breaks after it.
            ListItem item = datas.get(i);;
            if (item instanceof DiscoverFansModel) {
                BaseModel<DiscoverFansBean> model = (DiscoverFansModel) item;
                if (model != null && model.getData() != null && model.getData().getUid() == id) {
                    index = i;
                    // The flag is set before the count is parsed, so the row is still refreshed
                    // when the count cannot be parsed.
                    model.getData().setAttendMutual(followState);
                    String fansNumStr = ((DiscoverFansBean)(model.getData())).getFansNum();
                    int fanNumInt = 0;
                    try {
                        // Example: "999" plus a follow gives 1000, stored as "1k"; "5" plus an
                        // unfollow gives "4".
                        fanNumInt = Integer.parseInt(fansNumStr);
                        // Counts of 1000 or more are left as they are. Text such as "1k" throws
                        // NumberFormatException, which is caught below, leaving the count
                        // unchanged.
                        if (fanNumInt < 1000) {
                            fanNumInt = followState ? (fanNumInt+1) : (fanNumInt-1);
                            if(fanNumInt == 1000) {
                                ((DiscoverFansBean)(model.getData())).setFansNum("1k");
                            }else {
                                ((DiscoverFansBean)(model.getData())).setFansNum(fanNumInt + "");
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    break;
                }
            }
        }

        if (index != -1) {
            // Notifies only this position, with the payload "attention", rather than redrawing the
            // whole list.
            adapter.notifyItemChanged(index, "attention");
        }
    }

    @Override
    public void onCancelLikeError(Throwable e) {
        // An ApiException's own message is shown as it is; any other error gets fixed text.
        if (e instanceof ApiException) {
            //关注失败
            ToastUtil.showSimpleMessage(getActivity(), e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "关注失败，请重试");
        }
    }

    @Override
    public void onLikeError(Throwable e) {
        if (e instanceof ApiException) {
            //取消关注失败
            ToastUtil.showSimpleMessage(getActivity(), e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(getActivity(), "取消关注失败，请重试");
        }
    }
}
