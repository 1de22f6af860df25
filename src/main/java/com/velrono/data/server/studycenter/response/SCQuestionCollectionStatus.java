package com.velrono.data.server.studycenter.response;

import java.io.Serializable;

public class SCQuestionCollectionStatus implements Serializable {
}
