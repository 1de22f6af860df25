package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProAnswerSummary implements Serializable {
}
