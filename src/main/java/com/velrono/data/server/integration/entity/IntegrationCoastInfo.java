/*
 * One points record: the event name, a type code, the credit as text, and createDate as a long.
 */
package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class IntegrationCoastInfo implements Serializable {
    public String eventName;
    public int type;
    public String credit;
    public long createDate;
}
