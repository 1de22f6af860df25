/*
 * A class with no fields, used as the reply type of getGoodsGroupListData.
 */
package com.velrono.data.models;

import java.io.Serializable;

public class GoodsGroupListData implements Serializable {
}
