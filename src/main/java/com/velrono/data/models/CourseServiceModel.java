/*
 * Reply of /mobile/getCourseServiceModel: a course service bean, its list of agreements, and the
 * entrance info nested in SignServicesEntranceInfoRes.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.entity.CourseServiceBean;
import com.velrono.data.server.order.entity.SignServicesEntranceInfoRes;
import java.io.Serializable;
import java.util.List;

public class CourseServiceModel implements Serializable {
    public CourseServiceBean courseServiceBean;
    public List<Agreement> agreements;
    public SignServicesEntranceInfoRes.SignServicesEntranceInfo signServicesEntranceInfo;
}
