/*
 * Builds the detail screen as a list of rows whose types are worked out once in setQuestionDetail
 * and stored in rowTypes. The rows come in a fixed order: the question, then the answer or the
 * no-answer row, one row per appended question, and then the ack and complaint rows when they
 * apply. getItemCount and getItemViewType read rowTypes, onCreateViewHolder inflates the matching
 * view binding, and onBindViewHolder fills each row from questionDetail by the binding's class.
 * Taps are passed on to the OnDetailActionListener without any handling here.
 */
package com.zaltenex.newclass.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velrono.data.server.faq.entity.FAQQuestionDetailInfo;
import com.lorlanex.android.studycenter.binding.FaqQuestionComplaintBinding;
import com.lorlanex.android.studycenter.binding.FaqQuestionReplyAckLayoutBinding;
import com.lorlanex.android.studycenter.binding.FaqReplyItemBinding;
import com.lorlanex.android.studycenter.binding.ItemFaqQuestionReplyEmptyBinding;
import com.lorlanex.android.studycenter.binding.LayoutFaqItemMoreReplyBinding;
import com.lorlanex.android.studycenter.binding.LayoutFaqItemQuestionBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情: the question, the teacher's answer (or a no-answer row), the appended questions, and for
 * the asker's own question (mode 2) the "solved?" row and the complaint state.
 */
public class QuestionDetailAdapter extends RecyclerView.Adapter<QuestionDetailAdapter.BindingHolder> {

    /**
     * Each callback is fired by a tap on one row and carries no arguments.
     */
    public interface OnDetailActionListener {
        void onComplainClick();

        void onSourceClick();

        void onAdoptClick();

        void onAskCloselyClick();

        void onLikeClick();

        void onReAskClick();
    }

    /**
     * These values are only keys for rowTypes and getItemViewType. TYPE_NO_ANSWER has no case of
     * its own in onCreateViewHolder, so it falls to the default branch, which inflates the
     * empty-reply row.
     */
    private static final int TYPE_QUESTION = 1;
    private static final int TYPE_ANSWER = 2;
    private static final int TYPE_NO_ANSWER = 3;
    private static final int TYPE_APPENDED = 4;
    private static final int TYPE_ACK = 5;
    private static final int TYPE_COMPLAINED = 6;

    private final Context context;
    /** 1: someone's question, read only; 2: the user's own question, which can be adopted or followed up */
    private final int mode;
    private FAQQuestionDetailInfo questionDetail;
    private OnDetailActionListener listener;
    /**
     * Holds one entry per row. It stays empty until setQuestionDetail runs, so getItemCount is 0
     * until then and onBindViewHolder never sees a null questionDetail.
     */
    private final List<Integer> rowTypes = new ArrayList<>();

    public QuestionDetailAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public void setOnDetailActionListener(OnDetailActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the row list from scratch and does not notify the RecyclerView itself. For example,
     * mode 2 with an answer whose is_best is 0, two appended questions and is_complained 1 gives
     * six rows: QUESTION, ANSWER, APPENDED, APPENDED, ACK, COMPLAINED.
     */
    public void setQuestionDetail(FAQQuestionDetailInfo questionDetail) {
        this.questionDetail = questionDetail;
        rowTypes.clear();
        rowTypes.add(TYPE_QUESTION);
        // Exactly one of the answer and no-answer rows sits at position 1, which is why appended
        // rows start at position 2.
        rowTypes.add(questionDetail.question_answer != null ? TYPE_ANSWER : TYPE_NO_ANSWER);
        if (questionDetail.question_again_list != null) {
            for (int i = 0; i < questionDetail.question_again_list.size(); i++) {
                rowTypes.add(TYPE_APPENDED);
            }
        }
        // The ack row is offered only to the asker (mode 2), and only while an answer exists and
        // is not yet marked best, so once the answer is adopted the row drops out on the next
        // setQuestionDetail.
        if (mode == 2 && questionDetail.question_answer != null && questionDetail.question_answer.is_best == 0) {
            rowTypes.add(TYPE_ACK);
        }
        if (questionDetail.is_complained == 1) {
            rowTypes.add(TYPE_COMPLAINED);
        }
    }

    @Override
    public int getItemCount() {
        return rowTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rowTypes.get(position);
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_QUESTION:
                return new BindingHolder(LayoutFaqItemQuestionBinding.inflate(inflater, parent, false));
            case TYPE_ANSWER:
                return new BindingHolder(FaqReplyItemBinding.inflate(inflater, parent, false));
            case TYPE_APPENDED:
                return new BindingHolder(LayoutFaqItemMoreReplyBinding.inflate(inflater, parent, false));
            case TYPE_ACK:
                return new BindingHolder(FaqQuestionReplyAckLayoutBinding.inflate(inflater, parent, false));
            case TYPE_COMPLAINED:
                return new BindingHolder(FaqQuestionComplaintBinding.inflate(inflater, parent, false));
            default:
                return new BindingHolder(ItemFaqQuestionReplyEmptyBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        ViewBinding binding = holder.binding;
        // Picks the row by binding class rather than by view type. Each class here is inflated for
        // exactly one view type in onCreateViewHolder, with ItemFaqQuestionReplyEmptyBinding used
        // for the default.
        if (binding instanceof LayoutFaqItemQuestionBinding) {
            LayoutFaqItemQuestionBinding question = (LayoutFaqItemQuestionBinding) binding;
            question.questionTitleView.setText(questionDetail.title);
            question.questionContentView.setText(questionDetail.content);
            question.knowledgeNameView.setText(questionDetail.knowledge_name);
            question.seeSourceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onSourceClick();
                }
            });
        } else if (binding instanceof FaqReplyItemBinding) {
            FaqReplyItemBinding answer = (FaqReplyItemBinding) binding;
            FAQQuestionDetailInfo.FAQQuestionAnswerInfo info = questionDetail.question_answer;
            // The reply layout also holds a no-reply view. The answer row always hides it because
            // the no-answer case has a row type of its own.
            answer.viewNoReply.setVisibility(View.GONE);
            answer.textReplyContent.setText(info.content);
            answer.textLikeCount.setText(String.valueOf(info.like_num));
            answer.textLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onLikeClick();
                }
            });
            // An answer not marked best gets empty status text, which clears any text left on a
            // reused row.
            answer.replyStatus.setText(info.is_best == 1 ? "已采纳" : "");
        } else if (binding instanceof LayoutFaqItemMoreReplyBinding) {
            LayoutFaqItemMoreReplyBinding appended = (LayoutFaqItemMoreReplyBinding) binding;
            // Appended rows follow the question row and the single answer or no-answer row, so
            // position 2 maps to index 0. With three appended questions, positions 2, 3 and 4 read
            // indices 0, 1 and 2.
            FAQQuestionDetailInfo again = questionDetail.question_again_list.get(position - 2);
            appended.userReplyContent.setText(again.content);
            boolean answered = again.question_answer != null;
            // The teacher's part is hidden while this appended question has no answer, and is set
            // visible otherwise so that a reused row is reset.
            appended.teacherReplyView.setVisibility(answered ? View.VISIBLE : View.GONE);
            if (answered) {
                appended.teacherReplyContent.setText(again.question_answer.content);
            }
        } else if (binding instanceof FaqQuestionReplyAckLayoutBinding) {
            FaqQuestionReplyAckLayoutBinding ack = (FaqQuestionReplyAckLayoutBinding) binding;
            // While reAck is set the asker is asked whether the answer solved the question;
            // otherwise the row offers a follow-up question.
            ack.replyAckLayout.setVisibility(questionDetail.reAck ? View.VISIBLE : View.GONE);
            ack.replyAckText.setVisibility(questionDetail.reAck ? View.GONE : View.VISIBLE);
            // leftText and rightText sit in replyAckLayout: left asks again and right adopts the
            // answer, while replyAckText starts a follow-up.
            ack.leftText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onReAskClick();
                }
            });
            ack.rightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdoptClick();
                }
            });
            ack.replyAckText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAskCloselyClick();
                }
            });
        } else if (binding instanceof FaqQuestionComplaintBinding) {
            ((FaqQuestionComplaintBinding) binding).complaintStatus.setText("已投诉");
        } else if (binding instanceof ItemFaqQuestionReplyEmptyBinding) {
            ((ItemFaqQuestionReplyEmptyBinding) binding).faqDetailReplyEmpty.showEmptyView("老师还没有回复，请耐心等待");
        }
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views without
     * findViewById.
     */
    static class BindingHolder extends RecyclerView.ViewHolder {
        final ViewBinding binding;

        BindingHolder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
