package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCSWeiKeTask implements Serializable {
}
