/*
 * Passes one ranking row between Android components through a Parcel. It writes rewards, headImg,
 * num, rank and name in that order and reads them back in the same order in the Parcel
 * constructor, reached through CREATOR.
 */
package com.velrono.data.server.invite.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** One inviter on the ranking: avatar, name, friends invited, rewards earned and place (0: none). */
public class RankingBean implements Parcelable {
    private double rewards;
    private String headImg;
    private int num;
    private int rank;
    private String name;

    public RankingBean() {
    }

    /**
     * The reads must keep the order and types of writeToParcel; swapping num and rank, both ints,
     * would silently exchange their values rather than fail.
     */
    protected RankingBean(Parcel in) {
        rewards = in.readDouble();
        headImg = in.readString();
        num = in.readInt();
        rank = in.readInt();
        name = in.readString();
    }

    public static final Creator<RankingBean> CREATOR = new Creator<RankingBean>() {
        @Override
        public RankingBean createFromParcel(Parcel in) {
            return new RankingBean(in);
        }

        @Override
        public RankingBean[] newArray(int size) {
            return new RankingBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(rewards);
        dest.writeString(headImg);
        dest.writeInt(num);
        dest.writeInt(rank);
        dest.writeString(name);
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public double getRewards() {
        return rewards;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getNum() {
        return num;
    }

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }
}
