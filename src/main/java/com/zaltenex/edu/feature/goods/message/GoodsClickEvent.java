package com.zaltenex.edu.feature.goods.message;

/**
 * The user taps the goods button of the discussion panel.
 */
public class GoodsClickEvent {
}
