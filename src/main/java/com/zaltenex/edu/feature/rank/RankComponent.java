package com.zaltenex.edu.feature.rank;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.feature.answer.AnswerManager;
import com.zaltenex.edu.framework.component.ComponentType;

/**
 * The answer card ranking.
 */
public class RankComponent extends BaseComponent implements AnswerManager {

    /** The latest ranking as the room sent it (JSON); null until one arrives. */
    private String ranksJson;

    @Override
    public String getPageTitle() {
        return ranksJson;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Rank;
    }
}
