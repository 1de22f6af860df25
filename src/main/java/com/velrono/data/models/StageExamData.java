/*
 * Stage exam lists: papers, plus mock exams split into an in-progress list and a closed list.
 */
package com.velrono.data.models;

import com.velrono.data.server.entity.StageEPaper;
import com.velrono.data.server.entity.StageMoKao;
import java.io.Serializable;
import java.util.List;

public class StageExamData implements Serializable {
    public List<StageEPaper> papers;
    public List<StageMoKao> proceedingMoKaos;
    public List<StageMoKao> closedMoKaos;
}
