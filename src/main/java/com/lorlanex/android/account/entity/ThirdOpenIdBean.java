package com.lorlanex.android.account.entity;

import java.io.Serializable;

/**
 * One third-party id of a user: the source (8 union id, 9 app open id), the service name and the
 * id itself.
 */
public class ThirdOpenIdBean implements Serializable {

    public int source;
    public String srvName;
    public String openId;
}
