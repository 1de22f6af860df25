package com.velrono.data.server.upgrade.entity;

import java.io.Serializable;

public class UpgradeReq implements Serializable {
}
