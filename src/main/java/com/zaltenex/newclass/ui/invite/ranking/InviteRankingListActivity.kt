/*
 * Shows the invite leaderboard: a header with the current user's own ranking above a list of
 * ranked users. The header comes from the RankingBean passed to Launcher.start when there is one.
 * Otherwise an InvitedPresenter fetches it and hands it back through showInvitedAndBought, and
 * either way bindUserRanking fills it in. A RankingPresenterImpl is always created to load the
 * list, which arrives through showRankingList and is drawn by RankingAdapter. Both presenters are
 * attached in onCreate and detached in onDestroy.
 */
package com.zaltenex.newclass.ui.invite.ranking

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrono.data.DataApiFactory
import com.velrono.data.server.invite.entity.RankingBean
import com.velrono.data.server.invite.reponse.InvitedRes
import com.zaltenex.newclass.R
import com.zaltenex.newclass.base.AppBaseActivity
import com.zaltenex.newclass.binding.InviteRankingListBinding as ActivityInviteRankingListBinding
import com.zaltenex.newclass.binding.InviteRankingListItemBinding
import com.zaltenex.newclass.ui.invite.presenter.InvitedContract
import com.zaltenex.newclass.ui.invite.presenter.InvitedPresenter
import com.zaltenex.newclass.ui.invite.rule.InviteRuleDialogActivity
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.TitleBar
import com.yy.android.educommon.log.Logger
import java.text.DecimalFormat

class InviteRankingListActivity : AppBaseActivity(), RankingContract.RankingView,
    InvitedContract.View2 {

    private lateinit var binding: ActivityInviteRankingListBinding
    private lateinit var presenter: RankingContract.RankingPresenter<RankingContract.RankingView>
    /**
     * Nullable because it is only created when the intent carries no ranking, so onDestroy uses a
     * safe call.
     */
    private var userInfoPresenter: InvitedPresenter? = null
    private lateinit var adapter: RankingAdapter
    /**
     * "#0.00" gives at least one integer digit and exactly two decimals, e.g. 3.5 becomes "3.50"
     * and 12 becomes "12.00". It is shared by the header and the list rows.
     */
    private var decimalFormat : DecimalFormat = DecimalFormat("#0.00")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteRankingListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Gives the base class's loading status view field the view from this layout.
        mLoadingDataStatusView = binding.loadingStatusView

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InviteRankingListActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(ItemSpacingDecoration())
        }

        binding.titleBar.setOnRightClickListener(TitleBarRuleListener)

        // The extra can be missing or null, because start accepts a nullable bean.
        val userRank = intent.getParcelableExtra<RankingBean>(KEY_USER_RANKING)
        if (userRank != null) {
            bindUserRanking(userRank)
        } else {
            userInfoPresenter = InvitedPresenter().apply {
                onAttach(this@InviteRankingListActivity)
                loadInvitedAndBought(UserHelper.getAuthorization())
            }
        }

        // The list is requested whichever way the header is filled.
        presenter = RankingPresenterImpl<RankingContract.RankingView>(DataApiFactory.getInstance().otherjApi).apply {
            onAttach(this@InviteRankingListActivity)
            loadUserRanking(UserHelper.getAuthorization())
        }
    }

    /**
     * Each call builds a new adapter, so a later result replaces the whole list.
     */
    override fun showRankingList(rankingBeanList: List<RankingBean>) {
        adapter = RankingAdapter(rankingBeanList)
        binding.recyclerView.adapter = adapter
    }

    /**
     * A failure is only logged and the list is left as it is.
     */
    override fun showRankingError(throwable: Throwable) {
        Logger.error(this, "onGetRankingDataFailure: ", throwable)
    }

    override fun onDestroy() {
        // Both presenters are detached before super.onDestroy.
        presenter.onDetach()
        userInfoPresenter?.onDetach()
        super.onDestroy()
    }

    private fun bindUserRanking(invitedBean: RankingBean?) {
        // A null bean leaves the header unchanged.
        invitedBean ?: return
        Glide.with(this)
            .load(invitedBean.headImg)
            .error(R.mipmap.default_ic_avatar_personal)
            .placeholder(R.mipmap.default_ic_avatar_personal)
            .circleCrop()
            .into(binding.ivAvatar)
        binding.tvInviteCount.text = invitedBean.num.toString()
        // A non-positive reward shows a bare "0" rather than "0.00".
        binding.tvAward.text = if (invitedBean.rewards > 0) decimalFormat.format(invitedBean.rewards) else "0"
        // A rank or invite count of zero shows "-". For example, rank 4 with 2 invites shows
        // "NO.4".
        binding.tvRankingNo.text = if (invitedBean.rank == 0 || invitedBean.num == 0) "-" else "NO.${invitedBean.rank}"
    }

    override fun showInvitedAndBought(invitedAndBoughtBean: InvitedRes.InvitedAndBoughtBean?) {
        // The header is only bound when the response holds userIntroduce.
        if (invitedAndBoughtBean?.userIntroduce != null) {
            bindUserRanking(invitedAndBoughtBean?.userIntroduce)
        }
    }

    override fun showError(e: Throwable?) {
    }

    /**
     * A singleton that takes its context from the clicked title bar, so it keeps no reference to
     * an activity.
     */
    object TitleBarRuleListener : TitleBar.OnRightClickListener {
        override fun onRightClick(view: View?, titleBar: TitleBar) {
            InviteRuleDialogActivity.start(titleBar.context)
        }
    }

    /**
     * Inner so that rows can use the activity's decimalFormat. A null list counts as zero items.
     */
    inner class RankingAdapter(private val rankings: List<RankingBean>?) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {
        override fun onBindViewHolder(holder: RankingViewHolder, position: Int) {
            rankings ?: return
            val item = rankings[position]
            item ?: return
            holder.bind(item, position)
        }

        override fun getItemCount(): Int = rankings?.size ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
            return RankingViewHolder(
                InviteRankingListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        inner class RankingViewHolder(private val binding: InviteRankingListItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(rankingBean: RankingBean, pos: Int) {
                // The first three positions show a ranking drawable and a coloured avatar border
                // in place of a number.
                when (pos) {
                    0 -> {
                        binding.tvRankingNo.text = null
                        binding.tvRankingNo.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.mipmap.invite_ranking_1
                        )
                        binding.ivAvatar.borderColor = 0xFFF8D54F.toInt()
                    }
                    1 -> {
                        binding.tvRankingNo.text = null
                        binding.tvRankingNo.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.mipmap.invite_ranking_2
                        )
                        binding.ivAvatar.borderColor = 0xFFAEB2B9.toInt()
                    }
                    2 -> {
                        binding.tvRankingNo.text = null
                        binding.tvRankingNo.background = ContextCompat.getDrawable(
                            itemView.context,
                            R.mipmap.invite_ranking_3
                        )
                        binding.ivAvatar.borderColor = 0xFFEDB8A2.toInt()
                    }
                    else -> {
                        // Position 3 shows "4". The background and border are cleared because a
                        // recycled holder may still carry a top-three drawable.
                        binding.tvRankingNo.text = (pos + 1).toString()
                        binding.tvRankingNo.background = null
                        binding.ivAvatar.borderColor = 0
                    }
                }
                Glide.with(itemView.context)
                    .load(rankingBean.headImg)
                    .error(R.mipmap.default_ic_avatar_personal)
                    .placeholder(R.mipmap.default_ic_avatar_personal)
                    .circleCrop()
                    .into(binding.ivAvatar)
                // Masks the name. Up to two characters give the first one plus "*", e.g. "Li"
                // becomes "L*" and an empty name becomes "*". Longer names keep the first and last
                // characters around "***", e.g. "Alice" becomes "A***e".
                if (rankingBean.name.length <= 2) {
                    binding.tvName.text = "${rankingBean.name.take(1)}*"
                } else binding.tvName.text = "${rankingBean.name.subSequence(0, 1)}***${
                    rankingBean.name.subSequence(
                        rankingBean.name.length - 1,
                        rankingBean.name.length
                    )
                }"
                binding.tvInviteCount.text = rankingBean.num.toString()
                binding.tvAward.text = if (rankingBean.rewards > 0) decimalFormat.format(rankingBean.rewards) else "0"
            }
        }
    }

    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Every item gets a 20dp top gap, the first one included.
            outRect.top = DensityUtils.dp2px(view.context, 20f)
        }
    }

    companion object Launcher {
        /**
         * The same key is used by start to write the extra and by onCreate to read it.
         */
        private const val KEY_USER_RANKING = "user_ranking"

        @JvmStatic
        fun start(context: Context, userInfoRanking: RankingBean?) {
            val intent = Intent(context, InviteRankingListActivity::class.java).apply {
                // A null bean is still put, and onCreate then takes the fetch path.
                putExtra(KEY_USER_RANKING, userInfoRanking)
            }
            context.startActivity(intent)
        }
    }
}
