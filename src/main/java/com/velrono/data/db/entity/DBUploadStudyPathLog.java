package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBUploadStudyPathLog implements Serializable {
}
