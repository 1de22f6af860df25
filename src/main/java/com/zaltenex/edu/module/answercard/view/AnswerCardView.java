package com.zaltenex.edu.module.answercard.view;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupSession;

/**
 * The answer card as the classroom screen names it: the answer card dialog.
 */
public class AnswerCardView extends AnswerCardDialog {

    public AnswerCardView(Context context, GroupSession groupSession) {
        super(context, groupSession);
    }
}
