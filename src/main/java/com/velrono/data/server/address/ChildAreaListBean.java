package com.velrono.data.server.address;

import java.io.Serializable;

public class ChildAreaListBean implements Serializable {
}
