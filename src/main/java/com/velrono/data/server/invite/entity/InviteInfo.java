/*
 * Invite page data from the server: reward tips, rule text, header and step pictures, a list of
 * posters, and the mini program share title, picture and path. Each field has only a getter except
 * inviteMiniProgramModel, which also has a setter, so that model can be replaced after the object
 * is built.
 */
package com.velrono.data.server.invite.entity;

import java.io.Serializable;
import java.util.List;

public class InviteInfo implements Serializable {
    private String rewardTips;
    /**
     * Declared as ArrayList rather than List, and getPoster() returns this same instance.
     */
    private java.util.ArrayList<PosterBean> poster;
    private String headPic;
    private String stepPic;
    private InviteMiniProgramModel inviteMiniProgramModel;
    private String rule;
    private String pllUpMiniPramaPath;
    private String miniProgramShareTitle;
    private String miniProgramSharePicUrl;

    public String getRewardTips() {
        return rewardTips;
    }

    public java.util.ArrayList<PosterBean> getPoster() {
        return poster;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getStepPic() {
        return stepPic;
    }

    public InviteMiniProgramModel getInviteMiniProgramModel() {
        return inviteMiniProgramModel;
    }

    public void setInviteMiniProgramModel(InviteMiniProgramModel inviteMiniProgramModel) {
        this.inviteMiniProgramModel = inviteMiniProgramModel;
    }

    public String getRule() {
        return rule;
    }

    public String getPllUpMiniPramaPath() {
        return pllUpMiniPramaPath;
    }

    public String getMiniProgramShareTitle() {
        return miniProgramShareTitle;
    }

    public String getMiniProgramSharePicUrl() {
        return miniProgramSharePicUrl;
    }
}
