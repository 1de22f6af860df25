/*
 * Declares six distinct int constants, numbered 0 through 5, each naming one kind of integration
 * list item.
 */
package com.zaltenex.newclass.integration.entity;

public class IntegrationItemViewType {
    public static final int TYPE_MY_INTEGRATION = 0;
    public static final int TYPE_EXCHANGE_INTEGRATION = 1;
    public static final int TYPE_TASK_TITLE = 2;
    public static final int TYPE_TASK_NEW = 3;
    public static final int TYPE_TASK_DAY = 4;
    public static final int TYPE_BANNER = 5;
}
