/*
 * List row of type TYPE_TEACHER holding one SCGoodsBean.TeachersBean. The field is null until
 * setTeacher is called, and getTeacher returns that same reference.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.velrono.data.server.sc.entity.SCGoodsBean;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.lorlanex.android.platform.model.ListItem;

public class TeacherItem implements ListItem {

    private SCGoodsBean.TeachersBean teacher;

    public TeacherItem() {
    }

    public SCGoodsBean.TeachersBean getTeacher() {
        return teacher;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_TEACHER;
    }

    public void setTeacher(SCGoodsBean.TeachersBean teacher) {
        this.teacher = teacher;
    }
}
