/*
 * A dialog that collects a course star rating, a teacher star rating for some evaluation types,
 * and a written comment, then posts them to the course service. The caller fills the request
 * fields through setEvaluateParams and opens the dialog with showAtCenter, which also stores the
 * listener. onCreate wires the text and rating listeners that enable the commit button only while
 * a course rating and text are both present. Tapping commit validates the input again, looks up
 * the group id in the local goods table, and sends the request with a loading dialog showing. A
 * successful response with a true data flag notifies the listener and dismisses; every other
 * outcome shows a failure toast and leaves the dialog open.
 */
package com.zaltenex.newclass.studycenter.coursedetail.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.api3.CourseStudyService;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.EvaluateCommitDialogBinding;
import com.yy.android.educommon.log.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Description : 评论提交对话框
 */
public class SCEvaluateCommitDialog extends BaseBottomDialog implements View.OnClickListener  {
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_SINGLE = 1;
    public static final int MODE_EXTENDED = 3;

    private String[] labels;
    protected int sourceType;
    /**
     * A value of 1 sends the short request without teacher rating; any other value adds the
     * teacher rating, anonymity flag, source tag and extra type.
     */
    protected int evaluateType;
    protected int goodsId;
    /**
     * Not set by setEvaluateParams; submitEvaluate fills it from the local database, and without a
     * match it keeps its previous value, 0 at first.
     */
    protected int goodsGroupId; //课程组ID
    protected int dataId;
    protected String goodsTitle;
	/**
	 * Integer flag sent only in the extended request, that is, when evaluateType is not 1.
	 */
	protected int isAnonymous = 0;
    protected String sourceTag;
    private int extraType;

    private EvaluateCommitDialogBinding binding;

	private EvaluateCommitListener listener;

	/**
	 * onCommitSuccess fires only after a successful submit; onDismiss fires on every dismissal,
	 * including the one that follows a success.
	 */
	public interface EvaluateCommitListener {
		void onCommitSuccess();
		void onDismiss(Dialog dialog);
	}

	public SCEvaluateCommitDialog(@NonNull Context context) {
		super(context);
	}
    /**
     * The course rating is truncated to int before sending, so 3.5 stars go out as 3.
     */
    private void submitEvaluate() {
        CourseStudyService courseStudyService = DataApiFactory.getInstance().getBookApi();
        int rating = (int) binding.courseRatingBar.getRating();
        // Queries the current user's stored goods rows for this goodsId with goods type up to 4;
        // only the first match supplies the group id.
        List<DBUserGoods> groupList = DBManager.getInstance().getUserGoodsDao().queryBuilder()
                .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId), DBUserGoodsDao.Properties.GoodsType.le(4),
                DBUserGoodsDao.Properties.UserId.eq(ServiceLocator.getAccountService().getUid())).list();
        if (groupList != null && groupList.size() > 0){
            goodsGroupId = groupList.get(0).getSafeGoodsGroupId();
        }

        Observable<SubmitEvaluateRes> submitEvaluate;
        // Type 1 passes null for the four trailing extended arguments; other types send them, with
        // the teacher rating also truncated to int.
        if (evaluateType == 1) {
            submitEvaluate = courseStudyService.submitComment(sourceType, evaluateType, goodsGroupId, goodsId,
                        dataId, binding.contentEdit.getText().toString(),
                            rating, goodsTitle, ServiceLocator.getAccountService().getUserToken(), null, null, null, null);
        } else {
            int teacherRat = (int) binding.teacherRatingBar.getRating();
            submitEvaluate = courseStudyService.submitComment(sourceType, evaluateType, goodsGroupId, goodsId,
                        dataId, binding.contentEdit.getText().toString(),
                            rating, goodsTitle, ServiceLocator.getAccountService().getUserToken(), teacherRat, isAnonymous, sourceTag, extraType);
        }
        // The request runs on the io scheduler and results arrive on the main thread;
        // doOnSubscribe shows the loading dialog before the request starts, and both onNext and
        // onError hide it.
        submitEvaluate.subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                LoadingDialogUtils.showLoading(mContext);
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SubmitEvaluateRes>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing failure the dialog stays open, so the user can
                        // tap commit again.
                        Logger.error(this, e);
                        LoadingDialogUtils.hideLoading();
                        ToastUtil.showSimpleMessage(mContext, "评价失败");
                    }

                    @Override
                    public void onNext(SubmitEvaluateRes res) {
                        handleSubmitResult(res);
                    }
                });
    }

	/**
	 * The listener is told before the base dismissal runs, whether the dialog closes through the
	 * close view or after a successful submit.
	 */
	@Override
	public void dismiss() {
		if (listener != null) {
			listener.onDismiss(this);
		}
		super.dismiss();
	}

	@Override
	public void onClick(View v) {
        if (v.getId() == R.id.close_view) {
			dismiss();
        } else if (v.getId() == R.id.tv_commit) {
			// A zero rating is reported before empty text. Neither case sends a request or records
			// the click statistic.
			if (binding.courseRatingBar.getRating() <= 0) {
				ToastUtil.showSimpleMessage(mContext, "星星数不能为0");
                return;
            }
            if (!hasContent()) {
                ToastUtil.showSimpleMessage(mContext, "评论内容不能为空");
                return;
            }
			StatAgent2.onEvent(mContext, "Evaluate_clickPublic");
			submitEvaluate();
        }
    }

	@SuppressLint("WrongConstant")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views exist only from here on, so binding is null until the dialog is first shown;
        // setEvaluateParams can be called earlier because it touches no views.
        binding = EvaluateCommitDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// After each edit the counter shows the length over the field's maximum, for example
		// 12/200 for twelve characters and a maximum of 200, and the button state is rechecked.
		binding.contentEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = s.length();
				binding.contentLimitText.setText(length + "/" + binding.contentEdit.getMaxLength());
				updateSubmitButton();

			}
		});
		// Returning false from onCreateActionMode suppresses the text selection menu; together
		// with turning off long press, this blocks copy and paste in the field.
		binding.contentEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
			@Override
			public boolean onCreateActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
				return false;
			}

			@Override
			public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
				return false;
			}

			@Override
			public void onDestroyActionMode(ActionMode mode) {

			}
		});
		binding.contentEdit.setLongClickable(false);

		// A zero course rating disables the button at once; any other value lets
		// updateSubmitButton decide from the rating and the text.
		binding.courseRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (rating <= 0) {
					binding.commitText.setEnabled(false);
				} else {
					updateSubmitButton();
				}
			}
		});
		// The teacher bar can only disable the button, at zero. A nonzero value defers to
		// updateSubmitButton, which looks only at the course rating and text, and submit does not
		// check the teacher rating.
		binding.teacherRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				if (rating <= 0) {
					binding.commitText.setEnabled(false);
				} else {
					updateSubmitButton();
				}
			}
		});

		binding.commitText.setOnClickListener(this);

	}

	private void notifyCommitSuccess() {
		if (listener != null) {
			listener.onCommitSuccess();
        }
    }

    /**
     * Compares the truncated rating, so a half star counts as 0 and keeps the button disabled.
     */
    protected void updateSubmitButton() {
		int rating = (int) binding.courseRatingBar.getRating();
		if (rating > 0 && hasContent()) {
			binding.commitText.setEnabled(true);
        } else {
			binding.commitText.setEnabled(false);
        }
    }

    /**
     * Success needs both a successful response and a true data field; only then is the listener
     * notified and the dialog closed.
     */
    private void handleSubmitResult(SubmitEvaluateRes res) {
        LoadingDialogUtils.hideLoading();
        if (res.isSuccessful()) {
            if(res.data){
                ToastUtil.showSimpleMessage(mContext, "评价成功");
				notifyCommitSuccess();
                dismiss();
            } else {
                ToastUtil.showSimpleMessage(mContext, "评价失败");
            }
        } else {
            ToastUtil.showSimpleMessage(mContext, "评价失败");
        }
    }

    /**
     * The fields are read only when commit is tapped, so this must be called before then.
     */
    public void setEvaluateParams(int sourceType, int evaluateType, int goodsId, int dataId, String goodsTitle, int isAnonymous, String sourceTag, int extraType) {
        this.sourceType = sourceType;
        this.evaluateType = evaluateType;
        this.goodsId = goodsId;
        this.dataId = dataId;
        this.goodsTitle = goodsTitle;
		this.isAnonymous = isAnonymous;
        this.sourceTag = sourceTag;
        this.extraType = extraType;
    }

	/**
	 * Stores the listener before show so that dismiss and success callbacks reach it, and sets
	 * center gravity on the window.
	 */
	public void showAtCenter(EvaluateCommitListener listener) {
		this.listener = listener;
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		show();
	}

    /**
     * Only an empty field counts as no content; text made only of spaces passes.
     */
    protected boolean hasContent() {
        if (TextUtils.isEmpty(binding.contentEdit.getText())) {
            return false;
        }
        return true;
    }
}
