package com.zaltenex.edu.module.answercard.model;

import java.util.List;

/**
 * The answer card ranking as the room sends it: the leading places and the user's own place.
 */
public class AnswerRanks {
    public List<AnswerRankItem> questionCardRankLists;
    public AnswerRankItem userRank;
}
