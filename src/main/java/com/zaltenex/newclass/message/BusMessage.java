/*
 * Event carrying a MessageKey plus optional named values, built with chained put calls and posted
 * to the default greenrobot EventBus for subscribers.
 */
package com.zaltenex.newclass.message;

import java.util.HashMap;
import java.util.Map;

public class BusMessage {

  public MessageKey key;

  public static String dataKey = "data-key";

  public Map<String, Object> data;

  public BusMessage(MessageKey key) {
    this.key = key;
  }

  /**
   * The map is created on the first put, even when the key is null; a null key is then ignored.
   * Returns this so calls can chain.
   */
  public BusMessage put(String key, Object value) {
    if (data == null) {
      data = new HashMap<>();
    }
    if (key != null) {
      data.put(key, value);
    }
    return this;
  }

  public Object get(String key) {
    return data.get(key);
  }

  public void register() {
    EventBusHelper.getEventBus().post(this);
  }

  public void post() {
    EventBusHelper.getEventBus().post(this);
  }

  public static BusMessage create(MessageKey key) {
    return new BusMessage(key);
  }

  public static BusMessage get(MessageKey key) {
    return create(key);
  }
}
