/*
 * Holds an ArrayList of CenterTopBean items, each a name, an int resId and a remind flag. The name
 * and resId are fixed by the only constructor; only remind can change afterwards, through
 * setRemind.
 */
package com.velrono.data.server.sc.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SCCourseCenterTopModel implements Serializable {
    /**
     * Declared as ArrayList, not List, so setDatas accepts only that concrete type.
     */
    private ArrayList<CenterTopBean> datas;

    public ArrayList<CenterTopBean> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<CenterTopBean> datas) {
        this.datas = datas;
    }

    public static class CenterTopBean implements Serializable {
        /**
         * Starts false for every new item and stays false until setRemind(true) is called.
         */
        private boolean remind;
        private String name;
        private int resId;

        public CenterTopBean(String name, int resId) {
            this.name = name;
            this.resId = resId;
        }

        public boolean isRemind() {
            return remind;
        }

        public void setRemind(boolean remind) {
            this.remind = remind;
        }

        public String getName() {
            return name;
        }

        public int getResId() {
            return resId;
        }
    }
}
