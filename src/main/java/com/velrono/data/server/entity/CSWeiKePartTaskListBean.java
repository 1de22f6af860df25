/*
 * Declares only an empty nested Serializable type, CSWeiKePartTaskBean.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class CSWeiKePartTaskListBean implements Serializable {
    public static class CSWeiKePartTaskBean implements Serializable {
    }
}
