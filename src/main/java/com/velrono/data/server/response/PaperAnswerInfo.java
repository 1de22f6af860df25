package com.velrono.data.server.response;

import java.io.Serializable;

public class PaperAnswerInfo implements Serializable {
}
