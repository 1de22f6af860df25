package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class IntegrationGoodsMultiSpecBean implements Serializable {
}
