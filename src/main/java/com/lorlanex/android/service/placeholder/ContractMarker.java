package com.lorlanex.android.service.placeholder;

/**
 * 空标记接口
 */
public interface ContractMarker {
}
