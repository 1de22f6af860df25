/*
 * Displays the analysis area of a homework question in one of two forms. setAnalyze inflates a
 * single analysis layout for topics of qtype 0–5. That layout shows difficulty stars, an optional
 * audio clip parsed from JSON, a coloured statistics sentence, knowledge-point tags and a pair of
 * understood / not-understood buttons. setCaseQuestionAnswer instead lists a case question's
 * sub-topics, each with a result label and a link that opens the answer screen. The holder field
 * keeps the views built by the last setAnalyze call, and the audio and button-state methods act on
 * it; mMetaData marks this view's clip so it can be matched against the shared player's current
 * clip. Clicks are passed to the OnViewClickListener when one is set.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Homework;
import com.zaltenex.newclass.cspro.model.CSProContentProxy;
import com.zaltenex.newclass.cspro.widget.imagetext.ImageTextView;
import com.zaltenex.newclass.faq.audio.AudioMetaData;
import com.zaltenex.newclass.faq.audio.AudioPlayerFactory;
import com.zaltenex.newclass.faq.audio.AudioPlayerListener;
import com.zaltenex.newclass.faq.audio.AudioPlayerManager;
import com.zaltenex.newclass.studycenter.homework.activity.CaseQuestionsAnswerActivity;
import com.zaltenex.newclass.studycenter.practice.AnswerChecker;
import com.zaltenex.newclass.utils.CollectionUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionAnalyzeView extends LinearLayout {
	/**
	 * Views from the latest setAnalyze call; null until then. setAnalyzeKdView checks for null,
	 * but the audio methods read it directly, so they depend on setAnalyze having run.
	 */
	private ViewHolder holder;
	public OnViewClickListener mOnViewClickListener;
	/**
	 * Fetched from AudioPlayerFactory on the first audio tap; while it is null, onResume does
	 * nothing.
	 */
	private AudioPlayerManager mAudioPlayerManager;
	/**
	 * Identity of this view's clip, rebuilt from the topic id on each tap and compared with equals
	 * against the player's current metadata.
	 */
	private AudioMetaData mMetaData;

	private boolean isAudioPlaying = false;

	public QuestionAnalyzeView(Context context) {
		super(context);
	}

	public QuestionAnalyzeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuestionAnalyzeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Starts or stops the audio icon's GIF animation to match playback. Nothing happens when the
	 * drawable is not a GifDrawable; exceptions are logged and swallowed so a player callback
	 * cannot break the UI.
	 */
	private void audioPlayViewChange(final boolean play) {
		try {
			if (holder.audio_iv.getDrawable() instanceof GifDrawable) {
				GifDrawable drawable = (GifDrawable) holder.audio_iv.getDrawable();
				if (play) {
					if (!drawable.isRunning()) {
						drawable.start();
					}
				} else {
					if (drawable.isRunning()) {
						drawable.stop();
					}
				}
			}
		} catch (Exception e) {
			Logger.error(this, "audioPlayViewChange error");
		}
	}

	/**
	 * Toggles this view's clip on the shared player. If the current metadata equals mMetaData, it
	 * pauses when playing and resumes otherwise. If not, it starts audioUrl with a listener that
	 * drives the icon animation. mMetaData must be set first, which the click handler does.
	 */
	private void onAudioPlaying(final String audioUrl) {
		if (mAudioPlayerManager == null) {
			mAudioPlayerManager = AudioPlayerFactory.getPlayerManager();
		}

		boolean isPlayingCurrent = false;

		AudioMetaData current = mAudioPlayerManager.getCurrentMetaData();

		if (current != null && current.equals(mMetaData)) {
			isPlayingCurrent = true;
		}

		if (isPlayingCurrent) {
			if (mAudioPlayerManager.isPlaying()) {
				mAudioPlayerManager.pause();
			} else {
				mAudioPlayerManager.play();
			}
		} else {
			mAudioPlayerManager.startPlay(mMetaData, new AudioPlayerListener() {
				@Override
				public void onPlayerStart() {
					audioPlayViewChange(true);
				}

				@Override
				public void onPlayerPause() {
					audioPlayViewChange(false);
				}

				@Override
				public void onPlayerComplete() {
					audioPlayViewChange(false);
				}

				@Override
				public void onPlayerStop() {
					audioPlayViewChange(false);
				}

				@Override
				public void onPlayerUpdate(long position, long duration) {
				}
			}, audioUrl);
			Glide.with(holder.audio_iv.getContext()).load(R.mipmap.cspro_audio_play).into(holder.audio_iv);
		}
	}

	/**
	 * Brings the icon back in line with the shared player, whose state may have changed while this
	 * view was away. It animates only if the player is playing and its current clip equals
	 * mMetaData.
	 */
	public void onResume() {
		if (this.mAudioPlayerManager != null) {
			AudioMetaData current = mAudioPlayerManager.getCurrentMetaData();
			audioPlayViewChange(mAudioPlayerManager.isPlaying() && current != null
					&& current.equals(mMetaData));
		}
	}

	/**
	 * Child views of one inflated layout. setAnalyze fills the analysis fields;
	 * setCaseQuestionAnswer uses only rootView, title and answer_btn, with one holder per row.
	 */
	private class ViewHolder {
		View rootView;
		ImageTextView analyze_text_view;
		TextView stat_tv, stat_title_tv;
		TextView kd_tv, mkd_tv;
		TextView zsd_title_tv;
		TagFlowLayout flow_zsd_word;

		LinearLayout stnd_view;
		TextView stnd_title_tv;
		ImageView audio_iv;

		TextView title;
		TextView answer_btn;
	}

	/**
	 * Rebuilds the view from scratch: it removes all children and replaces holder, so the previous
	 * topic's views and listeners are dropped. homeworkList supplies qlevel and mp3; topic
	 * supplies the type, statistics, tags and analysis. A qtype outside 0–5 leaves the view empty.
	 */
	public void setAnalyze(Homework homeworkList, final Homework.Topic topic) {
		removeAllViews();
		holder = null;
		holder = new ViewHolder();
		int question_type = topic.qtype;
		switch (question_type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				holder.rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_question_analyze, null);
				holder.analyze_text_view = holder.rootView.findViewById(R.id.analyze_text_view);
				holder.stat_tv = holder.rootView.findViewById(R.id.stat_tv);
				holder.stat_title_tv = holder.rootView.findViewById(R.id.stat_title_tv);
				holder.kd_tv = holder.rootView.findViewById(R.id.kd_tv);
				holder.mkd_tv = holder.rootView.findViewById(R.id.mkd_tv);
				holder.zsd_title_tv = holder.rootView.findViewById(R.id.zsd_title_tv);
				holder.flow_zsd_word = holder.rootView.findViewById(R.id.flow_zsd_word);
				holder.stnd_view=holder.rootView.findViewById(R.id.stnd_view);
				holder.stnd_title_tv=holder.rootView.findViewById(R.id.stnd_title_tv);
				holder.audio_iv = holder.rootView.findViewById(R.id.audio_iv);
				// difficulty stars start after the first child of stnd_view
				try {
					// With qlevel 3, children 1, 2 and 3 are selected. If qlevel exceeds the
					// number of stars, the resulting exception is caught and the stars already set
					// stay selected.
					for (int i = 0; i < homeworkList.qlevel; i++) {
						ImageView iv = (ImageView) holder.stnd_view.getChildAt(i+1);
						iv.setSelected(true);
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				// mp3 holds a JSON array of QuestionMp3 entries. Only the first entry's url is
				// used, and the icon appears only when that url is non-empty.
				if (!TextUtils.isEmpty(homeworkList.mp3)) {
					Type innerTypeArr = new TypeToken<List<Homework.QuestionMp3>>(){}.getType();
					List<Homework.QuestionMp3> mp3List = new Gson()
							.fromJson(homeworkList.mp3, innerTypeArr);
					if (!CollectionUtils.isEmpty(mp3List)) {
						final String audioUrl = mp3List.get(0).url;
						if (!TextUtils.isEmpty(audioUrl)) {
							holder.audio_iv.setVisibility(View.VISIBLE);
							Glide.with(getContext()).asGif().load(R.mipmap.cspro_audio_play)
									.into(holder.audio_iv);
							holder.audio_iv.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
                                    // Built from topic.id on each tap so that onAudioPlaying can
                                    // tell whether the player is already on this clip.
                                    mMetaData = new AudioMetaData(topic.id);
									onAudioPlaying(audioUrl);
								}
							});
						}
					}
				}
				// Appends the sentence piece by piece and colours each new [startIndex, endIndex)
				// range: labels dark, values blue. For example, qtype 0, totalCount 120, rightRate
				// 0.756 and option "B" give "本题共被答120次，正确率为75%，易错选项为B", with 120, 75% and B in
				// blue.
				if (topic.al_question_statistics != null) {
					holder.stat_tv.setVisibility(View.VISIBLE);
					holder.stat_title_tv.setVisibility(View.VISIBLE);
					SpannableStringBuilder builder = new SpannableStringBuilder("本题共被答");
					int hei = Color.parseColor("#2A2C34");
					int qian = Color.parseColor("#5A82FF");
					int startIndex = 0;
					int endIndex = builder.length();
					builder.setSpan(new ForegroundColorSpan(hei), startIndex, endIndex,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append("" + topic.al_question_statistics.totalCount);
					startIndex = endIndex;
					endIndex = builder.length();
					builder.setSpan(new ForegroundColorSpan(qian), startIndex, endIndex,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append((topic.qtype == 5) ? "次" : "次，正确率为");
					startIndex = endIndex;
					endIndex = builder.length();
					builder.setSpan(new ForegroundColorSpan(hei), startIndex, endIndex,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// qtype 5 shows only the answer count. The int cast truncates the rate, so
					// 0.756 becomes 75.
					if (topic.qtype != 5) {
						builder.append(((int) (topic.al_question_statistics.rightRate * 100))
								+ "%");
						startIndex = endIndex;
						endIndex = builder.length();
						builder.setSpan(new ForegroundColorSpan(qian), startIndex, endIndex,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// The error-prone option clause is left out for qtypes 3, 4 and 5. Its label
					// is still added when option is empty; only the value is skipped.
					if ((topic.qtype != 3)
							&& (topic.qtype != 5)
							&& (topic.qtype != 4)) {
						builder.append("，易错选项为");
						startIndex = endIndex;
						endIndex = builder.length();
						builder.setSpan(new ForegroundColorSpan(hei), startIndex, endIndex,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						if (!TextUtils.isEmpty(topic.al_question_statistics.option)) {
							builder.append(topic.al_question_statistics.option);
							startIndex = endIndex;
							endIndex = builder.length();
							builder.setSpan(new ForegroundColorSpan(qian), startIndex, endIndex,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					holder.stat_tv.setText(builder);
				}
				if (!CollectionUtils.isEmpty(topic.knowledge_names)) {
					holder.zsd_title_tv.setVisibility(View.VISIBLE);
					holder.flow_zsd_word.setVisibility(View.VISIBLE);
					// One tag TextView is inflated per knowledge name, and every tag reports
					// itself as enabled.
					holder.flow_zsd_word.setAdapter(new TagAdapter<String>(topic.knowledge_names) {
						@Override
						public View getView(FlowLayout parent, int position, String s) {
							TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(
									R.layout.tag_question_knowledge_word, null);
							tv.setText(s);
							return tv;
						}

						@Override
						public boolean isEnable(int position) {
							return true;
						}
					});
				}
				// kd_tv and mkd_tv work as an exclusive pair. The local selection is updated
				// first, then the listener is told the choice.
				holder.kd_tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setAnalyzeKdView(true);
						if (mOnViewClickListener != null) {
							mOnViewClickListener.onYesOrNo(true);
						}
					}
				});

				holder.mkd_tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						setAnalyzeKdView(false);
						if (mOnViewClickListener != null) {
							mOnViewClickListener.onYesOrNo(false);
						}
					}
				});
				// The content proxy is created once and cached on the topic, so rebinding reuses
				// it. attachView binds it to the newly inflated text view each time.
				if (topic.analysisContentProxy == null) {
					topic.analysisContentProxy = new CSProContentProxy(topic.analysisText);
				}
				((CSProContentProxy) topic.analysisContentProxy).attachView(holder.analyze_text_view);
				addView(holder.rootView);
				break;
		}
	}

	/**
	 * Selects one button and clears the other; repeating the same choice changes nothing. It does
	 * nothing before setAnalyze has built holder.
	 */
	public void setAnalyzeKdView(boolean isKd) {
		if (holder == null) {
			return;
		}
		if (isKd) {
			if (!holder.kd_tv.isSelected()) {
				holder.kd_tv.setSelected(true);
				holder.mkd_tv.setSelected(false);
			}
		} else {
			if (!holder.mkd_tv.isSelected()) {

				holder.mkd_tv.setSelected(true);
				holder.kd_tv.setSelected(false);
			}
		}
	}

	/**
	 * Builds a header with the sub-question count, one row per sub-topic inside
	 * child_question_item_view, and a rectify/share bar. Each row stores its topic as its tag, and
	 * the click handler reads the topic back to open CaseQuestionsAnswerActivity. It uses local
	 * holders and leaves the holder field unchanged.
	 */
	public void setCaseQuestionAnswer(final Homework homeworkList) {

		removeAllViews();

		LinearLayout headView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_option_item_an_li,
				null);
		((TextView) headView.findViewById(R.id.option_title)).setText("本题共有" + homeworkList.topicList.size() + "道小题，点击作答");

		addView(headView);

		LinearLayout contentView = (LinearLayout) headView.findViewById(R.id.child_question_item_view);

		for (int i = 0; i < homeworkList.topicList.size(); i++) {
			Homework.Topic topic = homeworkList.topicList.get(i);
			AnswerDetail data = topic.answerDetail;

			ViewHolder holder = new ViewHolder();
			holder.rootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_question_option_item_an_li_item,
					null);
			holder.rootView.setTag(topic);
			holder.rootView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Homework.Topic topic = (Homework.Topic) v.getTag();
					CaseQuestionsAnswerActivity.start(getContext(), topic, true);
				}
			});

			holder.title = (TextView) holder.rootView.findViewById(R.id.title);
			holder.answer_btn = (TextView) holder.rootView.findViewById(R.id.answer_btn);
			// answer_btn is disabled and serves only as a status label; taps are handled by the
			// row itself.
			holder.answer_btn.setEnabled(false);

			contentView.addView(holder.rootView);

			String typeName = AnswerChecker.getQuestionTypeName(topic.qtype);
			holder.title.setText((i + 1) + ". " + typeName);
			// isRight equal to 2 counts as correct; any other value is shown as wrong. A null
			// answerDetail means the sub-question has not been answered.
			if (data != null) {
				if (data.isRight == 2) {
					holder.answer_btn.setText("回答正确");
				} else {
					holder.answer_btn.setText("回答错误");
				}
			} else {
				holder.answer_btn.setText("未作答");
			}
		}

		headView.findViewById(R.id.rectify_share_view).setVisibility(View.VISIBLE);

		TextView displayListRectify = (TextView) headView.findViewById(R.id.display_list_rectify);
		TextView shareToFriend = (TextView) headView.findViewById(R.id.share_to_friend);

		// Both actions pass the parent homework's id, not a sub-topic's id.
		displayListRectify.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnViewClickListener != null) {
					mOnViewClickListener.onRectifyQuestionClick(homeworkList.id);
				}
			}
		});

		shareToFriend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnViewClickListener != null) {
					mOnViewClickListener.onShareToFriendClick(homeworkList.id);
				}
			}
		});

	}

	public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
		mOnViewClickListener = onViewClickListener;
	}

	/**
	 * Callbacks to the host: the understood choice from setAnalyze, and the rectify and share
	 * actions from setCaseQuestionAnswer.
	 */
	public interface OnViewClickListener {
		public void onYesOrNo(boolean isKd);

		void onRectifyQuestionClick(final long homeworkId);

		void onShareToFriendClick(final long homeworkId);
	}
}
