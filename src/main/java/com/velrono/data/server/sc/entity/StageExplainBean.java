package com.velrono.data.server.sc.entity;

import java.io.Serializable;

public class StageExplainBean implements Serializable {
}
