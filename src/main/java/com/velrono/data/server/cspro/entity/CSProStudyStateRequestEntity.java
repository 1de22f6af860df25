package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

public class CSProStudyStateRequestEntity implements Serializable {
}
