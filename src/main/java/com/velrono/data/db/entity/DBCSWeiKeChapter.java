package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCSWeiKeChapter implements Serializable {
}
