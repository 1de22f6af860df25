package com.zaltenex.newclass.mall.goodsdetail.type;

/**
 * Base of the mappers that turn a list item into its view type; each subclass has one
 * typeOf overload per item class, whose result is the layout id of that row.
 */
public abstract class BaseTypeMapper {
}
