/*
 * Answer for the invite record. Its data holds the friends who bought and those who registered as
 * separate lists, a RankingBean named userIntroduce, and registration and purchase counts.
 */
package com.velrono.data.server.invite.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.invite.entity.InvitedBean;
import com.velrono.data.server.invite.entity.RankingBean;
import java.io.Serializable;
import java.util.ArrayList;

public class InvitedRes extends BaseRes {
    private InvitedAndBoughtBean data;

    public InvitedAndBoughtBean getData() {
        return data;
    }

    public static class InvitedAndBoughtBean implements Serializable {
        private ArrayList<InvitedBean> boughtList;
        private ArrayList<InvitedBean> registerList;
        private RankingBean userIntroduce;
        /**
         * Plain ints from the server, separate from the sizes of registerList and boughtList;
         * nothing here keeps them equal.
         */
        private int regNum;
        private int buyNum;

        public ArrayList<InvitedBean> getBoughtList() {
            return boughtList;
        }

        public ArrayList<InvitedBean> getRegisterList() {
            return registerList;
        }

        public RankingBean getUserIntroduce() {
            return userIntroduce;
        }

        public int getRegNum() {
            return regNum;
        }

        public int getBuyNum() {
            return buyNum;
        }
    }
}
