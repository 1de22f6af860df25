/*
 * UserGoodsItem with the same data, reported as TYPE_CHILD_COURSE instead of TYPE_COURSE.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;

public class UserGoodsSubItem extends UserGoodsItem {

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_CHILD_COURSE;
    }
}
