/*
 * Serializable holder pairing a restudy status, a refund status and an int service type.
 */
package com.velrono.data.server.refund;

import java.io.Serializable;

public class RefundRestudyStatusBean implements Serializable {
    public ReStudyStatusBean reStudy;
    public ReFundStatusBean reFund;
    public int serviceType;
}
