package com.velrono.data.server.helpcenter;

public interface HelpCenterApi {
}
