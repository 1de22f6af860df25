package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProStagesBean implements Serializable {
}
