package com.lorlanex.android.service.api;

/**
 * 空标记接口
 */
public interface MediaMarker {
}
