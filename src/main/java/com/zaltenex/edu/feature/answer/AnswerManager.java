package com.zaltenex.edu.feature.answer;

/**
 * The answers' ranking (the classroom's rank component is the one).
 */
public interface AnswerManager {
    /** The ranking's title. */
    String getPageTitle();
}
