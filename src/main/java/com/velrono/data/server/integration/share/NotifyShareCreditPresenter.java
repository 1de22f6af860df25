package com.velrono.data.server.integration.share;

import java.io.Serializable;

public class NotifyShareCreditPresenter implements Serializable {
}
