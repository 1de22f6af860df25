/*
 * Integer task codes, passed as the credit argument of CreditPresenter.
 */
package com.zaltenex.newclass.discover.credit;

/**
 * 积分任务类型
 */
public class CreditTaskType {
    public static final int TYPE_15 = 15;

    public final static int TYPE_16 = 16;

    public final static int TYPE_17 = 17;
}
