/*
 * Serializable holder of one string, the score image URL, and nothing else.
 */
package com.velrono.data.server.refund;

import java.io.Serializable;

public class UserLastRestudyBean implements Serializable {
    public String scoreImageUrl;
}
