package com.zaltenex.edu.feature.answer.event;

/**
 * The answers' ranking changed.
 */
public class RankRefreshEvent {
}
