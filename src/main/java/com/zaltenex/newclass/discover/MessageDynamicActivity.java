/*
 * Screen for writing a message. It reuses the publish-dynamic flow of its base class and attaches
 * optional lesson information to the submitted bean. It is reached through the router path
 * /messageDynamic, guarded by LoginInterceptor. start hands over the lesson info under the same
 * key that readIntentExtras reads.
 */
package com.zaltenex.newclass.discover;

import android.content.Context;
import android.content.Intent;

import com.velrono.data.server.discover.entity.MessageDynamicSubmitBean;
import com.velrono.data.server.discover.entity.MessageLessonIntentInfo;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;

@RouterUri(path = {"/messageDynamic"},interceptors = {LoginInterceptor.class})
public class MessageDynamicActivity extends DiscoverPublishDynamicActivity {
    MessageLessonIntentInfo lessonIntentInfo;

    public static void start(Context context, MessageLessonIntentInfo info) {
        new com.sankuai.waimai.router.common.b(context, "/messageDynamic")
                .a("message_lesson_intent_info", info)
                .k();
    }

    @Override
    protected void loadInitialContent() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        titleView.setText("写留言");
    }

    @Override
    protected void onCloseRequested() {
        finish();
    }

    @Override
    protected MessageDynamicSubmitBean createSubmitBean() {
        MessageDynamicSubmitBean submitBean = new MessageDynamicSubmitBean();
        // Common fields come from fillSubmitBean first. The lesson reference is added only when
        // the launch intent carried one.
        fillSubmitBean(submitBean);
        if (lessonIntentInfo != null) {
            submitBean.setContentRefElement(lessonIntentInfo);
        }
        return submitBean;
    }

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);
        if (intent != null) {
            lessonIntentInfo = intent.getParcelableExtra("message_lesson_intent_info");
        }
    }

    @Override
    public String getTitleText() {
        return "写留言";
    }
}
