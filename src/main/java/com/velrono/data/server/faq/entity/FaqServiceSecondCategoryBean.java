/*
 * A second-level category known only by its id, and marked IJsonable as well as Serializable.
 */
package com.velrono.data.server.faq.entity;

import com.lorlanex.android.platform.server.base.IJsonable;

import java.io.Serializable;

public class FaqServiceSecondCategoryBean implements Serializable, IJsonable {
    public int id;
}
