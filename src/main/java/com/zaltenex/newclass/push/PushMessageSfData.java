/*
 * Parcelable Gson model of the sf fields in a push payload. PushMessageHandler fills it from the
 * sfdata JSON and puts it in the notification intent, and EduPushReceiver reads it back, so it
 * must survive a Parcel round trip. The JSON names are the snake_case keys given in
 * SerializedName; missing keys leave null strings and an audience id of 0.
 */
package com.zaltenex.newclass.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMessageSfData implements Parcelable {
    @SerializedName("sf_plan_id")
    private String sfPlanId;
    @SerializedName("sf_audience_id")
    private int sfAudienceId;
    @SerializedName("sf_plan_strategy_id")
    private String sfPlanStrategyId;
    @SerializedName("sf_strategy_unit_id")
    private String sfStrategyUnitId;
    @SerializedName("sf_plan_type")
    private String sfPlanType;

    public int getSfAudienceId() {
        return sfAudienceId;
    }

    public String getSfPlanId() {
        return sfPlanId;
    }

    public String getSfPlanStrategyId() {
        return sfPlanStrategyId;
    }

    public String getSfPlanType() {
        return sfPlanType;
    }

    public String getSfStrategyUnitId() {
        return sfStrategyUnitId;
    }

    public void setSfAudienceId(int sfAudienceId) {
        this.sfAudienceId = sfAudienceId;
    }

    public void setSfPlanId(String sfPlanId) {
        this.sfPlanId = sfPlanId;
    }

    public void setSfPlanStrategyId(String sfPlanStrategyId) {
        this.sfPlanStrategyId = sfPlanStrategyId;
    }

    public void setSfPlanType(String sfPlanType) {
        this.sfPlanType = sfPlanType;
    }

    public void setSfStrategyUnitId(String sfStrategyUnitId) {
        this.sfStrategyUnitId = sfStrategyUnitId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is plan id, audience id, strategy id, unit id, then plan type, which differs
        // from the field order. The Parcel constructor must read in exactly this order, or values
        // land in the wrong fields.
        dest.writeString(this.sfPlanId);
        dest.writeInt(this.sfAudienceId);
        dest.writeString(this.sfPlanStrategyId);
        dest.writeString(this.sfStrategyUnitId);
        dest.writeString(this.sfPlanType);
    }

    public PushMessageSfData() {
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected PushMessageSfData(Parcel in) {
        this.sfPlanId = in.readString();
        this.sfAudienceId = in.readInt();
        this.sfPlanStrategyId = in.readString();
        this.sfStrategyUnitId = in.readString();
        this.sfPlanType = in.readString();
    }

    /**
     * Required by Parcelable; getParcelableExtra uses it to rebuild the object from the intent.
     */
    public static final Parcelable.Creator<PushMessageSfData> CREATOR = new Parcelable.Creator<PushMessageSfData>() {
        @Override
        public PushMessageSfData createFromParcel(Parcel source) {
            return new PushMessageSfData(source);
        }

        @Override
        public PushMessageSfData[] newArray(int size) {
            return new PushMessageSfData[size];
        }
    };
}
