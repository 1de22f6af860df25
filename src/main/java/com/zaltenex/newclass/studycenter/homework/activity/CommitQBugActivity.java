/*
 * A form for reporting errors in a question. The user ticks one or more error types from a grid,
 * may add up to 100 characters of text, and then submits. The report is sent to the book API with
 * the question id and source strings taken from the intent. onCreate binds the views first,
 * because the submit listener and the input setup both use those fields. The option listener
 * enables the submit button only while something is selected, and the text watcher truncates
 * over-long input and updates the counter. On submit, a loading dialog shows during the request;
 * success finishes the activity, while an error or an unsuccessful response shows a toast.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.velrono.data.DataApiFactory;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.studycenter.homework.adapter.BugOptionAdapter;
import com.zaltenex.newclass.studycenter.homework.widget.SuperGridView;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 提交题目纠错
 */
public class CommitQBugActivity extends AppBaseActivity {

    private TitleBar titleBar;
    private SuperGridView gridBugOptions;
    private AppCompatEditText inputEdit;
    private BugOptionAdapter optionAdapter;
    private TextView editCountView;
    /**
     * The same limit appears literally in the toast text, so changing it means changing that
     * message too.
     */
    private final int maxLength = 100;

    private TextView submitView;
    private long questionId;
    /**
     * Stored as strings because start converts the int source and long sourceId with
     * String.valueOf.
     */
    private String source;
    private String sourceId;


    /**
     * Joins the ids with commas and strips the trailing comma; for example, [1, 3, 4] builds
     * "1,3,4," and returns "1,3,4". A null or empty list returns null.
     */
    private String formatIds(List<Integer> ids) {
        if(ids != null && ids.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Integer id : ids){
                sb.append(id).append(",");
            }
            if(sb.length() > 0) {
                return sb.substring(0, sb.length() - 1);
            }
        }
        return null;
    }


    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        gridBugOptions = findViewById(R.id.gv_bug_options);
        inputEdit = findViewById(R.id.edtv_input_bug_msg);
        editCountView = findViewById(R.id.edit_count_tv);
        submitView = findViewById(R.id.submit_view);
    }

    private void initParams() {
        Intent intent = getIntent();
        source = intent.getStringExtra("source");
        sourceId = intent.getStringExtra("sourceId");
        // Defaults to 0 when the extra is missing.
        questionId = intent.getLongExtra("questionId", 0);
    }


    private void bindSubmitListener() {
        submitView.setOnClickListener(v -> {
            // The event is logged on every tap, even when submitBug then rejects the form for
            // having no selection.
            StatAgent2.onEvent(this, "TestAnalysis_ErrorCorrection_clickSubmit");
            submitBug();
        });
    }

    private void setupInput() {
        // Option labels come from a string array resource; the adapter reports selections as a
        // list of integers.
        String[] names = getResources().getStringArray(R.array.bug_options);
        optionAdapter = new BugOptionAdapter(this, names);
        gridBugOptions.setAdapter(optionAdapter);
        optionAdapter.setOnOptionSelectListener(new BugOptionAdapter.OptionSelectListener() {
            @Override
            public void onOptionSelected(ArrayList<Integer> selected) {
                // The button stays enabled only while at least one option is selected; clearing
                // every selection disables it again.
                if (selected.size() > 0) {
                    submitView.setEnabled(true);
                } else {
                    submitView.setEnabled(false);
                }
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the current text from the view rather than from s.
                Editable editable = inputEdit.getText();
                int len = editable.length();
                // When the text is too long, calling setText with the first 100 characters
                // triggers this callback again with a length of exactly 100. That second pass
                // takes the else branch and shows "100/100". For example, pasting until the text
                // holds 105 characters ends with 100 characters kept.
                if (len > maxLength) {

                    ToastUtil.showSimpleMessage(CommitQBugActivity.this, "最多可输入100个字");
                    String newStr = editable.toString().substring(0, maxLength);
                    inputEdit.setText(newStr);
                    editable = inputEdit.getText();

                    // 新字符串的长度
                    int newLen = editable.length();
                    // 旧光标位置超过字符串长度
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    // The cursor is clamped to the new end; for example, a selection end of 105
                    // becomes 100.
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    // 设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                } else {
                    // Shows the current length against the limit, such as "37/100".
                    editCountView.setText(len + "/" + maxLength);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void submitBug() {
        List<Integer> selectedOptions = optionAdapter.getSelectedOptions();
        String extraMsg = inputEdit.getText().toString();

        // This repeats the button's enabled rule, so a submit with no selection never reaches the
        // network.
        if (selectedOptions.size() == 0) {
            ToastUtil.showSimpleMessage(this, "请选择错误类型");
            return;
        }
        String params = formatIds(selectedOptions);
        // Under RxJava 1, the subscribeOn nearest the source, newThread, runs the request. The
        // later subscribeOn(mainThread) runs the doOnSubscribe action, and with it the loading
        // dialog, on the main thread. observeOn delivers the results back on the main thread.
        DataApiFactory.getInstance().getBookApi()
                .commitQuestionBug(AccountHelper.getToken(), questionId, source, sourceId,
                        params, extraMsg == null ? "" : extraMsg).subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoading(CommitQBugActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                        // This is reached only after a normal completion; an error goes to onError
                        // instead, which dismisses the dialog on its own.
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logThrowable(this, e);
                        LoadingDialogUtils.dismissLoading();
                        ToastUtil.showSimpleMessage(CommitQBugActivity.this, "提交失败，请稍后再试");
                    }


                    @Override
                    public void onNext(BaseRes baseRes) {
                        // On success the screen closes; otherwise the server's message is logged
                        // and the user sees the same failure toast as for a network error.
                        if (baseRes.isSuccessful()) {
                            ToastUtil.showSimpleMessage(CommitQBugActivity.this, "提交成功");
                            CommitQBugActivity.this.finish();
                        } else {
                            ToastUtil.showSimpleMessage(CommitQBugActivity.this, "提交失败，请稍后再试");
                            Logger.logMessage("", "纠错失败 ： " + baseRes.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_commit_q_bug);
        //绑定子view
        initViews();
        //初始化参数
        initParams();
        //提交按钮点击事件绑定
        bindSubmitListener();
        //初始化输入框，初始化纠错选项
        setupInput();
    }

    /**
     * The int source and long sourceId are turned into strings here, which is the form initParams
     * reads back.
     */
    public static void start(Context context, int source, long sourceId, long questionId) {
        Intent intent = new Intent(context, CommitQBugActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("source", String.valueOf(source));
        intent.putExtra("sourceId", String.valueOf(sourceId));
        context.startActivity(intent);
    }
}
