package com.zaltenex.edu.feature.signal;

import com.zaltenex.edu.feature.signal.model.NetworkQuality;

/**
 * The room connection's quality as last measured (the classroom's signal component is the one).
 */
public interface NetworkQualityManager {
    NetworkQuality getNetworkQuality();
}
