/*
 * Constant string keys, each prefixed "intent_", naming extras such as a tab index, uid, topic id
 * and name, record and comment id.
 */
package com.zaltenex.newclass.discover.constant;

public interface IntentKeys {

    String TAB_INDEX = "intent_tab_index";
    String CHILD_FRAGMENT_TYPE = "intent_child_fragment_type";
    String UID = "intent_uid";
    String TOPIC_ID = "intent_topic_id";
    String TOPIC_NAME = "intent_topic_name";
    String DYNAMIC_RECORD = "intent_dynamic_record";
    String COMMENT_ID = "intent_comment_id";
}
