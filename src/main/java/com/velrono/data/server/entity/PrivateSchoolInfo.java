package com.velrono.data.server.entity;

import java.io.Serializable;

public class PrivateSchoolInfo implements Serializable {
}
