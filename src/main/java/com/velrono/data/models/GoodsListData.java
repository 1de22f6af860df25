/*
 * A class with no fields, used as the reply of getGoodsListData and getGoodsListDataSync.
 */
package com.velrono.data.models;

import java.io.Serializable;

public class GoodsListData implements Serializable {
}
