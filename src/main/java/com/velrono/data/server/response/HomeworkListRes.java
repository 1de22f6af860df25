/*
 * Reply holding a homework list plus paper-level extras: collect flags keyed by Long id, an answer
 * time, a paper type, a paper video and a list of long ids.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.PaperContent;
import java.util.HashMap;
import java.util.List;

public class HomeworkListRes extends BaseRes {
    public List<Homework> data;
    public HashMap<Long,Boolean> questionCollectResult;
    public int answerTime;
    public int paperType;
    public PaperContent.PaperVideo paperVideo;
    public List<Long> ids;
}
