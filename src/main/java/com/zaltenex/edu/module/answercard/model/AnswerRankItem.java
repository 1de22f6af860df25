package com.zaltenex.edu.module.answercard.model;

/**
 * One place of the answer card ranking: the place (index, from 1), the user, and how many answers
 * were right and wrong.
 */
public class AnswerRankItem {
    public int index;
    public String nickname;
    public int rightCount;
    public int wrongCount;
}
