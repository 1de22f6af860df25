package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBCSCategoryPhase implements Serializable {
}
