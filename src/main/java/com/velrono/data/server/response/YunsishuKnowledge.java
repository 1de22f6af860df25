/*
 * Pairs a title string with an int knowWell value; unlike the reply types beside it, it does not
 * extend BaseRes.
 */
package com.velrono.data.server.response;

import java.io.Serializable;

public class YunsishuKnowledge implements Serializable {
    public String title;
    public int knowWell;
}
