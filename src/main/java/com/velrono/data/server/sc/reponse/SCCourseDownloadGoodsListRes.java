package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;

public class SCCourseDownloadGoodsListRes extends BaseRes {
    private Object data;

    public Object getData() {
        return data;
    }

    public static class ProductsDTO implements Serializable {
    }
}
