package com.zaltenex.newclass.order.delivery.model;

/** A category heading row of a delivery's detail (DeliveryLayoutProvider names its layout). */
public class CategoryItem {
}
