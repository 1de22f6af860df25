/*
 * A class with no fields, used as the reply type of getProductGroupData.
 */
package com.velrono.data.models;

import java.io.Serializable;

public class ProductGroupData implements Serializable {
}
