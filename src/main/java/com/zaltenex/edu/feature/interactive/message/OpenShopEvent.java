package com.zaltenex.edu.feature.interactive.message;

/**
 * Asks the classroom to open its course shop.
 */
public class OpenShopEvent {
}
