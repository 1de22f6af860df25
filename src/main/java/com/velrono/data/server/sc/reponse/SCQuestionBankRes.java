/*
 * Reply whose data wraps a single list of strings, userBuyList, inside a Serializable Data holder;
 * callers go getData, then getUserBuyList.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class SCQuestionBankRes extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private List<String> userBuyList;

        public List<String> getUserBuyList() {
            return userBuyList;
        }
    }
}
