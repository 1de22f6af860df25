/*
 * Collects one study-log entry per recorded topic and uploads them with a log record. recordTopic
 * and recordTopicTime write start and end times into the given topic, then append an entry built
 * from it to pendingLogs. uploadStudyLog attaches that list to the record, serializes it with Gson
 * and submits it without acting on the response.
 */
package com.zaltenex.newclass.studycenter.practice;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProQuestionStudyLog;
import com.velrono.data.server.entity.Homework;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.server.BaseRes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyLogRecorder implements StudyRecorder {
    /**
     * Grows with each record call, and every upload sends all entries recorded so far.
     */
    private List<CSProQuestionStudyLog.QuestionStudyLog> pendingLogs = new ArrayList<>();
    /**
     * Taken when the recorder is created and used as the start time of every topic logged through
     * recordTopic.
     */
    private long sessionStart = System.currentTimeMillis();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    @Override
    public void recordTopic(Homework homework) {
        // Only the first topic is logged, with a span from recorder creation to now.
        Homework.Topic topic = homework.topicList.get(0);
        topic.startTime = sessionStart;
        topic.endTime = System.currentTimeMillis();
        pendingLogs.addAll(buildLog(homework, 0));
    }

    @Override
    public void recordTopicTime(Homework homework, int position, long start, long end) {
        Homework.Topic topic = homework.topicList.get(position);
        topic.startTime = start;
        topic.endTime = end;
        pendingLogs.addAll(buildLog(homework, position));
    }


    /**
     * Builds a single entry for the topic at position, holding the question id, topic id, the
     * user's answers if present, and both times formatted in the device's default time zone.
     */
    private List<CSProQuestionStudyLog.QuestionStudyLog> buildLog(Homework homework, int position) {
        List<CSProQuestionStudyLog.QuestionStudyLog> list = new ArrayList<>();
        Homework.Topic topic = homework.topicList.get(position);
        CSProQuestionStudyLog.QuestionStudyLog log = new CSProQuestionStudyLog.QuestionStudyLog();
        log.setQid(homework.id);
        log.setTopicId(topic.id);
        if (topic != null && topic.userAnswer != null) {
            log.setAnswer(topic.userAnswer.answer);
        }
        log.setStartTime(dateFormat.format(topic.startTime));
        log.setEndTime(dateFormat.format(topic.endTime));
        list.add(log);
        return list;
    }

    @Override
    public void uploadStudyLog(CSProQuestionStudyLog logRecord, long classId) {
        if (logRecord == null) {
            return;
        }
        logRecord.setLogs(pendingLogs);
        Gson helper = new Gson();
        String log = helper.toJson(logRecord);
        // The request runs on a new thread. The subscriber's callbacks are empty, so neither
        // success nor failure reaches any caller.
        DataApiFactory.getInstance().getProductApi()
                .submitQuestionStudyLog(log, AccountHelper.getToken(), classId)
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(() -> {})
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseRes asBaseRes) {

                    }
                });
    }
}
