package com.velrono.data.server.invite.entity;

import java.io.Serializable;

public class RankingBean implements Serializable {
    private double rewards;
    private String headImg;
    private int num;
    private String rank;
    private String name;

    public double getRewards() {
        return rewards;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getNum() {
        return num;
    }

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }
}
