package com.velrono.data.server.api3;

public interface BookServiceApi {
}
