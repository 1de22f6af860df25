/*
 * Runs a matching game in which a row of pictures along the top must be paired with a shuffled row
 * of captions along the bottom, and each correct pair is joined by an animated white line.
 * setGameData builds one picture holder and one text holder per material, sharing the material's
 * list position as the pairing key. addItems must then be called to lay both rows out and wire the
 * clicks. The two click listeners drive a small selection state machine through
 * mSelectedPictureViewHolder and mSelectedTextViewHolder, and dealSelectResult resolves a pair as
 * either a drawn line with the right sound or a shake with the wrong sound. onDraw paints the
 * finished lines plus the one still animating, and EventListener reports sound start, sound end
 * and the moment every pair is connected.
 */
package com.zaltenex.newclass.interactivelesson.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import com.bumptech.glide.Glide;
import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.model.ConnectionGamePictureItem;
import com.zaltenex.newclass.interactivelesson.model.ConnectionGameTextItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionGameDetailView extends ConstraintLayout {
    /**
     * Kept only so setGameData can read the material list; nothing else reads it after that.
     */
    private InteractiveGameInfo mGameData;

    /**
     * Both lists hold one entry per material and so always have the same size; mTextList is
     * shuffled, mPictureList keeps material order.
     */
    private List<PictureViewHolder> mPictureList;
    private List<TextViewHolder> mTextList;

    /**
     * At most one picture and one text are selected at a time; both are null again after every
     * pair is judged in dealSelectResult.
     */
    private PictureViewHolder mSelectedPictureViewHolder = null;
    private TextViewHolder mSelectedTextViewHolder = null;

    /**
     * mPaint strokes the finished lines in onDraw; mCirclePaint and circleRadius are set up in
     * init but not drawn with here.
     */
    private Paint mPaint;
    private Paint mCirclePaint;
    private int circleRadius;

    /**
     * Pulse animations for the current selection, kept so the cancel methods can stop them.
     */
    private AnimatorSet pictureAnimatorSet;
    private AnimatorSet textAnimatorSet;

    /**
     * Click timestamps used only to decide which end of a line is its start, so the line grows
     * from the item picked first.
     */
    private long pictureItemClickTime;
    private long textItemClickTime;
    /**
     * Created lazily by playMusic, reused through reset, and released when the view leaves the
     * window.
     */
    private MediaPlayer mMediaPlayer;


    /**
     * Callbacks to the host: onPlayMusic after a sound starts, onMusicPlayEnd when it completes,
     * and onGameOver once the finished lines match the number of pictures.
     */
    public interface EventListener {
        void onPlayMusic();

        void onMusicPlayEnd();

        void onGameOver();
    }

    private EventListener mEventListener;

    public ConnectionGameDetailView(Context context) {
        this(context, null);
    }

    private OnClickListener mPictureClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The holder comes from the tag set in addItemsView; connected pictures ignore clicks
            // for the rest of the round.
            synchronized (ConnectionGameDetailView.this) {
                PictureViewHolder itemView = (PictureViewHolder) v.getTag();
                if (itemView.isConnected) {
                    return;
                }

                if (mSelectedTextViewHolder == null) {
                    // 只有文字与图片都没有点的时候，切换图片选中
                    if (mSelectedPictureViewHolder == null) {
                        // selectedPicture plays into this set, so it has to exist before that
                        // call.
                        pictureAnimatorSet = new AnimatorSet();
                        selectedPicture(itemView);
                    } else {
                        // Clicking any picture while one is already selected only clears the
                        // current selection; the clicked picture is not selected until it is
                        // clicked again.
                        mSelectedPictureViewHolder.mCircleTransparentView.setVisibility(View.INVISIBLE);
                        mSelectedPictureViewHolder.mCircleView.setVisibility(View.INVISIBLE);
                        cancelSelectedPicture();
                    }
                } else {
                    // 给图片添加选中效果
                    if (mSelectedPictureViewHolder == null) {
                        // A caption is already waiting, so this picture completes the pair and is
                        // judged at once.
                        mSelectedPictureViewHolder = itemView;
                        pictureItemClickTime = System.currentTimeMillis();
                        dealSelectResult();
                    }
                }
            }
        }
    };

    private OnClickListener mTextClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            synchronized (ConnectionGameDetailView.this) {
                // Mirrors the picture listener: an unconnected caption is toggled when no picture
                // is chosen and paired when one is.
                TextViewHolder itemView = (TextViewHolder) v.getTag();
                if (itemView.isConnected) {
                    return;
                }

                if (mSelectedPictureViewHolder == null) {
                    if (mSelectedTextViewHolder == null) { // 当选中的文字与图片都为空的时候，点击切换文字选中状态
                        selectedText(itemView);
                    } else {
                        // As with pictures, a second caption click clears the selection rather
                        // than moving it to the clicked caption.
                        mSelectedTextViewHolder.mCircleTransparentView.setVisibility(View.INVISIBLE);
                        mSelectedTextViewHolder.mCircleView.setVisibility(View.INVISIBLE);
                        cancelSelectedText();
                    }
                } else {
                    if (mSelectedTextViewHolder == null) {
                        mSelectedTextViewHolder = itemView;
                        textItemClickTime = System.currentTimeMillis();
                        dealSelectResult();
                    }
                }
            }

        }
    };

    /**
     * Lines whose grow animation has ended; onDraw strokes every one of them in full with mPaint.
     */
    private List<Line> mDrawPaths = new ArrayList<>();

    /**
     * Set by the line animator's start and end callbacks, so onDraw only paints mAnimatorLine
     * while it is growing.
     */
    private boolean isInPathAnimation = false; // 动画是否执行中
    private Line mAnimatorLine; // 动画中的线条

    private MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mEventListener != null) {
                mEventListener.onMusicPlayEnd();
            }
        }
    };

    public ConnectionGameDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConnectionGameDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A ViewGroup skips onDraw by default; without this the connecting lines would never be
        // painted.
        setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(DensityUtils.dpToPx(5.0F));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.FILL);

        circleRadius = DensityUtils.dpToPx(5.0F);
    }

    public void setGameData(InteractiveGameInfo gameData) {
        mGameData = gameData;
        // A null or empty material list leaves both holder lists null, so addItems must not be
        // called for such data.
        if (mGameData.getMaterialList() != null && mGameData.getMaterialList().size() > 0) {
            mPictureList = new ArrayList<>(mGameData.getMaterialList().size());
            mTextList = new ArrayList<>(mGameData.getMaterialList().size());
            for (int i = 0; i < mGameData.getMaterialList().size(); i++) {
                InteractiveGameInfo.GameMaterial material = mGameData.getMaterialList().get(i);

                ConnectionGamePictureItem pictureItem = new ConnectionGamePictureItem();
                // The list position i is the pairing key: the picture and caption built in the
                // same pass share it, and dealSelectResult compares these indexes.
                pictureItem.setType(1);
                pictureItem.setIndex(i);
                pictureItem.setContent(material.getUrl());

                PictureViewHolder pictureViewHolder = new PictureViewHolder();
                pictureViewHolder.mItemView = LayoutInflater.from(getContext()).inflate(R.layout.interactive_lesson_connection_game_picture_item, null);
                // Ids give the constraint chains something to point at; pictures get i + 1 and
                // texts i + size * 10, so with four materials pictures are 1 to 4 and texts 40 to
                // 43, and the ranges never overlap.
                pictureViewHolder.mItemView.setId(i + 1);
                pictureViewHolder.mData = pictureItem;
                pictureViewHolder.mMaskingView = pictureViewHolder.mItemView.findViewById(R.id.view_masking);
                pictureViewHolder.mPictureView = pictureViewHolder.mItemView.findViewById(R.id.picture);
                pictureViewHolder.mCircleView = pictureViewHolder.mItemView.findViewById(R.id.circle_view);
                pictureViewHolder.mCircleTransparentView = pictureViewHolder.mItemView.findViewById(R.id.circle_transparent_view);

                mPictureList.add(pictureViewHolder);

                ConnectionGameTextItem textItem = new ConnectionGameTextItem();

                textItem.setType(2);
                textItem.setIndex(i);
                textItem.setContent(material.getTitle());

                TextViewHolder textViewHolder = new TextViewHolder();
                textViewHolder.mItemView = LayoutInflater.from(getContext()).inflate(R.layout.interactive_lesson_connection_game_text_item, null);
                textViewHolder.mItemView.setId(i + mGameData.getMaterialList().size() * 10);
                textViewHolder.mData = textItem;
                textViewHolder.mMaskingView = textViewHolder.mItemView.findViewById(R.id.view_masking);
                textViewHolder.mTitleView = textViewHolder.mItemView.findViewById(R.id.text_title);
                textViewHolder.mCircleView = textViewHolder.mItemView.findViewById(R.id.circle_view);
                textViewHolder.mCircleTransparentView = textViewHolder.mItemView.findViewById(R.id.circle_transparent_view);

                mTextList.add(textViewHolder);
            }

            // 随机文字列表
            Collections.shuffle(mTextList);
        }
    }

    /**
     * Chains the holders into one horizontally packed row pinned to the top or bottom of this
     * layout, with itemMargin added to the left of every item but the first.
     */
    private void addItemsView(List mViewHolders, boolean isTop) {
        int itemSize = getContext().getResources().getDimensionPixelSize(R.dimen.interactive_lesson_connection_game_item_size);
        // Up to 60 dp between items, less where the row would be wider than the screen (three
        // items on a 360 dp phone): the gaps and both edges then share what the items leave.
        int itemMargin = Math.max(0, Math.min(DensityUtils.dpToPx(60.0F),
                (getResources().getDisplayMetrics().widthPixels - mViewHolders.size() * itemSize) / (mViewHolders.size() + 1)));
        for (int i = 0; i < mViewHolders.size(); i++) {
            BaseViewHolder textItemView = (BaseViewHolder) mViewHolders.get(i);
            Constraints.LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (isTop) {
                layoutParams.topToTop = this.getId();
                layoutParams.topMargin = DensityUtils.dpToPx(32.0F);
            } else {
                layoutParams.bottomToBottom = this.getId();
                layoutParams.bottomMargin = DensityUtils.dpToPx(32.0F);
            }
            // The first item is pinned to the parent's left and linked to the next item, or with a
            // single item pinned on both sides so it is centred.
            if (i == 0) {
                layoutParams.leftToLeft = this.getId();
                // The row length is read from mTextList, which has the same size as mPictureList
                // because both are filled in the same loop.
                if ((i + 1) < mTextList.size()) {
                    BaseViewHolder nextItemView = (BaseViewHolder) mViewHolders.get(i + 1);
                    layoutParams.rightToLeft = nextItemView.mItemView.getId();
                } else {
                    layoutParams.rightToRight = this.getId();
                }
            } else if (i == (mTextList.size() - 1)) {
                BaseViewHolder lastItemView = (BaseViewHolder) mViewHolders.get(i - 1);
                layoutParams.leftToRight = lastItemView.mItemView.getId();
                layoutParams.leftMargin = itemMargin;
                layoutParams.rightToRight = this.getId();
            } else {
                BaseViewHolder lastItemView = (BaseViewHolder) mViewHolders.get(i - 1);
                BaseViewHolder nextItemView = (BaseViewHolder) mViewHolders.get(i + 1);
                layoutParams.leftToRight = lastItemView.mItemView.getId();
                layoutParams.rightToLeft = nextItemView.mItemView.getId();
                layoutParams.leftMargin = itemMargin;
            }
            // A packed chain keeps the items together and centres the whole group between the two
            // parent edges.
            layoutParams.horizontalChainStyle = LayoutParams.CHAIN_PACKED;
            // The tag is how the click listeners get back from the clicked view to its holder.
            textItemView.mItemView.setTag(textItemView);
            textItemView.mItemView.setLayoutParams(layoutParams);
            addView(textItemView.mItemView, layoutParams);
        }
    }

    /**
     * Must run after setGameData, since it reads both holder lists; the picture row goes along the
     * top and the caption row along the bottom.
     */
    public void addItems() {
        addItemsView(mPictureList, true);
        for (int i = 0; i < mPictureList.size(); i++) {
            PictureViewHolder itemView = mPictureList.get(i);
            // Glide loads each picture from the material's URL into its image view.
            Glide.with(getContext()).load(itemView.mData.getContent()).into(itemView.mPictureView);
            itemView.mItemView.setOnClickListener(mPictureClickListener);
        }

        addItemsView(mTextList, false);
        for (int i = 0; i < mTextList.size(); i++) {
            TextViewHolder itemView = mTextList.get(i);
            itemView.mTitleView.setText(itemView.mData.getContent());
            itemView.mItemView.setOnClickListener(mTextClickListener);
        }
    }

    /**
     * Marks a caption as selected and starts its pulse: the item breathes between scale 1 and 0.9
     * while the transparent ring grows to 1.8 times and restarts.
     */
    private void selectedText(TextViewHolder itemView) {
        mSelectedTextViewHolder = itemView;
        mSelectedTextViewHolder.mCircleTransparentView.setVisibility(View.VISIBLE);
        mSelectedTextViewHolder.mCircleView.setVisibility(View.VISIBLE);

        textAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(mSelectedTextViewHolder.mItemView, "scaleX", 1F, 0.9F, 1F);
        scaleXObjectAnimator.setRepeatCount(1000);
        scaleXObjectAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(mSelectedTextViewHolder.mItemView, "scaleY", 1F, 0.9F, 1F);
        scaleYObjectAnimator.setRepeatCount(1000);
        scaleYObjectAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        ObjectAnimator circleScaleXAnimator = ObjectAnimator.ofFloat(mSelectedTextViewHolder.mCircleTransparentView, "scaleX", 1F, 1.8F);
        circleScaleXAnimator.setRepeatCount(1000);
        circleScaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator circleScaleYAnimator = ObjectAnimator.ofFloat(mSelectedTextViewHolder.mCircleTransparentView, "scaleY", 1F, 1.8F);
        circleScaleYAnimator.setRepeatCount(1000);
        circleScaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // Setting the duration on the set gives every child one second per cycle, and each child
        // repeats 1000 times, so the pulse runs until cancelSelectedText stops it.
        textAnimatorSet.setDuration(1000);
        textAnimatorSet.playTogether(scaleXObjectAnimator, scaleYObjectAnimator, circleScaleXAnimator, circleScaleYAnimator);
        textAnimatorSet.start();
        // This timestamp is compared against pictureItemClickTime later to orient the line.
        textItemClickTime = System.currentTimeMillis();
    }

    /**
     * Marks a picture as selected; relies on the caller having created a new pictureAnimatorSet
     * first.
     */
    private void selectedPicture(PictureViewHolder itemView) {
        mSelectedPictureViewHolder = itemView;
        mSelectedPictureViewHolder.mMaskingView.setVisibility(View.VISIBLE);
        mSelectedPictureViewHolder.mCircleTransparentView.setVisibility(View.VISIBLE);
        mSelectedPictureViewHolder.mCircleView.setVisibility(View.VISIBLE);

        // The mask fades from opaque to clear and restarts, while the ring expands to 1.8 times,
        // each cycle lasting 2000 ms.
        ObjectAnimator maskAlphaAnimator = ObjectAnimator.ofFloat(mSelectedPictureViewHolder.mMaskingView, "alpha", 1F, 0.0F);
        maskAlphaAnimator.setRepeatCount(1000);
        maskAlphaAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator circleScaleXAnimator = ObjectAnimator.ofFloat(mSelectedPictureViewHolder.mCircleTransparentView, "scaleX", 1F, 1.8F);
        circleScaleXAnimator.setRepeatCount(1000);
        circleScaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator circleScaleYAnimator = ObjectAnimator.ofFloat(mSelectedPictureViewHolder.mCircleTransparentView, "scaleY", 1F, 1.8F);
        circleScaleYAnimator.setRepeatCount(1000);
        circleScaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);

        pictureAnimatorSet.playTogether(maskAlphaAnimator, circleScaleXAnimator, circleScaleYAnimator);
        pictureAnimatorSet.setDuration(2000);
        pictureAnimatorSet.start();
        pictureItemClickTime = System.currentTimeMillis();
    }

    /**
     * Stops the pulse and puts mask alpha and ring scale back to 1, since a cancelled animator
     * leaves properties where it stopped; circle visibility is left to the caller.
     */
    private void cancelSelectedPicture() {
        if (pictureAnimatorSet != null) {
            pictureAnimatorSet.cancel();
        }

        mSelectedPictureViewHolder.mMaskingView.setAlpha(1F);
        mSelectedPictureViewHolder.mCircleTransparentView.setScaleX(1F);
        mSelectedPictureViewHolder.mCircleTransparentView.setScaleY(1F);
        mSelectedPictureViewHolder.mMaskingView.setVisibility(View.GONE);
        mSelectedPictureViewHolder = null;
    }

    /**
     * Undoes the caption pulse by restoring item and ring scale; like the picture version it
     * leaves circle visibility to the caller.
     */
    private void cancelSelectedText() {
        if (textAnimatorSet != null) {
            textAnimatorSet.cancel();
        }
        mSelectedTextViewHolder.mItemView.setScaleX(1F);
        mSelectedTextViewHolder.mItemView.setScaleY(1F);
        mSelectedTextViewHolder.mCircleTransparentView.setScaleX(1F);
        mSelectedTextViewHolder.mCircleTransparentView.setScaleY(1F);
        mSelectedTextViewHolder = null;
    }

    /**
     * Judges a pair once both a picture and a caption are selected; either way both selections are
     * cleared at the end so the next click starts fresh.
     */
    private void dealSelectResult() {
        if (mSelectedTextViewHolder == null
                || mSelectedPictureViewHolder == null) {
            return;
        }

        if (mSelectedTextViewHolder.mData.getIndex() == mSelectedPictureViewHolder.mData.getIndex()) {
            // Connected holders make later clicks return early, and their circles stay visible as
            // markers for the matched pair.
            mSelectedTextViewHolder.isConnected = true;
            mSelectedPictureViewHolder.isConnected = true;
            // 选中相同的，先添加横线，在移掉文字、图片的选中状态
            mSelectedPictureViewHolder.mCircleView.setVisibility(View.VISIBLE);
            mSelectedTextViewHolder.mCircleView.setVisibility(View.VISIBLE);
            mSelectedTextViewHolder.mCircleTransparentView.setVisibility(View.VISIBLE);
            mSelectedTextViewHolder.mCircleView.setVisibility(View.VISIBLE);

            Point startPoint = new Point();
            Point endPoint = new Point();
            // 先点图片的，计算横线位置的时候y坐标值取图片的
            if (pictureItemClickTime < textItemClickTime) {
                // x is the item's centre, and getX includes any translation; y is inset from the
                // picture's bottom or the caption's top by the margin dimension so the line starts
                // and ends inside the items.
                startPoint.x = (int) (mSelectedPictureViewHolder.mItemView.getX() + mSelectedPictureViewHolder.mItemView.getWidth() / 2);
                startPoint.y = mSelectedPictureViewHolder.mItemView.getBottom() - getContext().getResources().getDimensionPixelSize(R.dimen.interactive_lesson_connection_game_margin);

                endPoint.x = (int) (mSelectedTextViewHolder.mItemView.getX() + mSelectedTextViewHolder.mItemView.getWidth() / 2);
                endPoint.y = mSelectedTextViewHolder.mItemView.getTop() + getContext().getResources().getDimensionPixelSize(R.dimen.interactive_lesson_connection_game_margin);
            } else {
                startPoint.x = (int) (mSelectedTextViewHolder.mItemView.getX() + mSelectedTextViewHolder.mItemView.getWidth() / 2);
                startPoint.y = mSelectedTextViewHolder.mItemView.getTop() + getContext().getResources().getDimensionPixelSize(R.dimen.interactive_lesson_connection_game_margin);

                endPoint.x = (int) (mSelectedPictureViewHolder.mItemView.getX() + mSelectedPictureViewHolder.mItemView.getWidth() / 2);
                endPoint.y = mSelectedPictureViewHolder.mItemView.getBottom() - getContext().getResources().getDimensionPixelSize(R.dimen.interactive_lesson_connection_game_margin);
            }

            Line line = new Line();
            line.startPoint = startPoint;
            line.endPoint = endPoint;
            addLine(line);

            playRightMusic();
        } else {
            // Original translations are captured so the shake can be undone exactly when it ends.
            final float curTranslationX = mSelectedTextViewHolder.mItemView.getTranslationX();
            final View itemView = mSelectedTextViewHolder.mItemView;

            mSelectedPictureViewHolder.mCircleTransparentView.setVisibility(View.INVISIBLE);
            mSelectedPictureViewHolder.mCircleView.setVisibility(View.INVISIBLE);
            mSelectedTextViewHolder.mCircleTransparentView.setVisibility(View.INVISIBLE);
            mSelectedTextViewHolder.mCircleView.setVisibility(View.INVISIBLE);

            AnimatorSet textAnimatorSet = new AnimatorSet();
            // Each shake pass goes from the rest position to -25, back, then to +25 in 100 ms; a
            // repeat count of 3 gives four passes, about 400 ms.
            ObjectAnimator textItemAnimation = ObjectAnimator.ofFloat(itemView, "translationX", curTranslationX, -25f, curTranslationX, 25f);
            textItemAnimation.setDuration(100);
            textItemAnimation.setRepeatCount(3);
            textItemAnimation.setRepeatMode(ObjectAnimator.RESTART);

            final float pictureTranslationX = mSelectedPictureViewHolder.mItemView.getTranslationX();
            final View pictureView = mSelectedPictureViewHolder.mItemView;

            ObjectAnimator pictureAnimator = ObjectAnimator.ofFloat(pictureView, "translationX", pictureTranslationX, -25f, pictureTranslationX, 25f);
            pictureAnimator.setDuration(100);
            pictureAnimator.setRepeatCount(3);
            pictureAnimator.setRepeatMode(ObjectAnimator.RESTART);
            textAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each shake pass ends at +25, so without this reset both items would stay
                    // shifted.
                    itemView.setTranslationX(curTranslationX);
                    pictureView.setTranslationX(pictureTranslationX);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            textAnimatorSet.playTogether(textItemAnimation, pictureAnimator);
            textAnimatorSet.start();
            playWrongMusic();
        }

        // Stops any selection pulse and resets its visuals; after a match the circles stay visible
        // because these methods do not hide them.
        cancelSelectedPicture();
        cancelSelectedText();
        mSelectedTextViewHolder = null;
        mSelectedPictureViewHolder = null;
    }


    /**
     * Builds a straight path for the line and animates its phase from 0 to 1 over 500 ms, which
     * reveals the line from start to end.
     */
    private void addLine(Line line) {
        if (mAnimatorLine != null) {
            // Cancelling an Android animator also fires onAnimationEnd, and mAnimatorLine still
            // points at the old line at this moment, so the interrupted line is committed in full
            // before the new one takes over.
            mAnimatorLine.animator.cancel();
        }

        Path linePath = new Path();
        linePath.moveTo(line.startPoint.x, line.startPoint.y);
        linePath.lineTo(line.endPoint.x, line.endPoint.y);
        line.linePath = linePath;

        mAnimatorLine = line;
        // The path length sizes the dash pattern in createPathEffect, so the whole line is exactly
        // one dash.
        PathMeasure pathMeasure = new PathMeasure(linePath, false);
        float pathLength = pathMeasure.getLength();
        line.pathLength = pathLength;

        ObjectAnimator phase = ObjectAnimator.ofFloat(line, "phase", 0.0F, 1.0F);
        line.animator = phase;

        phase.setDuration(500);
        phase.cancel();
        phase.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                isInPathAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isInPathAnimation = false;
                // The finished line moves into mDrawPaths; once their count equals the picture
                // count, every pair is connected and onGameOver fires.
                mDrawPaths.add(mAnimatorLine);
                mAnimatorLine.setPhase(1F);
                if (mDrawPaths.size() == mPictureList.size() && mEventListener != null) {
                    mEventListener.onGameOver();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        phase.start();
    }

    /**
     * Resets the board for a new round; selections and any running pulse are not touched here.
     */
    public void startGame() {
        if (mAnimatorLine != null && mAnimatorLine.animator != null) {
            // Listeners are removed before cancelling so the cancel does not fire onAnimationEnd,
            // which would commit a line or report game over after the reset.
            mAnimatorLine.animator.removeAllListeners();
            mAnimatorLine.animator.cancel();
        }
        mDrawPaths.clear();
        mAnimatorLine = null;
        if (mPictureList != null) {
            for (PictureViewHolder pictureViewHolder : mPictureList) {
                pictureViewHolder.isConnected = false;
                pictureViewHolder.mCircleTransparentView.setVisibility(View.INVISIBLE);
                pictureViewHolder.mCircleView.setVisibility(View.INVISIBLE);
            }
        }

        if (mTextList != null) {
            for (TextViewHolder textViewHolder : mTextList) {
                textViewHolder.isConnected = false;
                textViewHolder.mCircleTransparentView.setVisibility(View.INVISIBLE);
                textViewHolder.mCircleView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player when the view leaves the window; a later sound would create a new one.
        releasePlayer();
    }

    /**
     * Plays a sound from the app assets on the shared player, preparing it synchronously before
     * starting.
     */
    private synchronized void playMusic(String path) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        } else {
            mMediaPlayer = new MediaPlayer();
        }
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            assetFileDescriptor = getContext().getAssets().openFd(path);
            // MediaPlayer keeps its own reference once setDataSource returns, so the finally block
            // can close the asset descriptor straight away.
            mMediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            // onPlayMusic is only reported after start succeeds; an IOException is printed and no
            // callback fires.
            if (mEventListener != null) {
                mEventListener.onPlayMusic();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void playRightMusic() {
        playMusic("interactive_lesson_game_right.mp3");
    }

    private void playWrongMusic() {
        playMusic("interactive_lesson_game_error.mp3");
    }

    private synchronized void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In a ViewGroup onDraw runs before the children are drawn, so the lines appear beneath
        // the item views.
        if (isInPathAnimation && mAnimatorLine != null) {
            Path linePath = mAnimatorLine.linePath;
            Paint animatorPaint = mAnimatorLine.animatorPaint;
            canvas.drawPath(linePath, animatorPaint);
        }
        if (mDrawPaths.size() > 0) {
            for (Line line : mDrawPaths) {
                canvas.drawPath(line.linePath, mPaint);
            }

        }
    }

    public void setEventListener(EventListener listener) {
        mEventListener = listener;
    }

    /**
     * One connecting line: its end points, the path between them, and a private paint whose dash
     * effect is changed as the phase animator runs.
     */
    class Line {
        Point startPoint;
        Point endPoint;
        Path linePath;

        private Paint animatorPaint = new Paint();
        float pathLength;

        ObjectAnimator animator;

        public Line() {
            animatorPaint.setColor(Color.WHITE);
            animatorPaint.setStrokeWidth(DensityUtils.dpToPx(5.0F));
            animatorPaint.setStyle(Paint.Style.STROKE);
        }

        // Called by the "phase" ObjectAnimator
        public void setPhase(float phase) {
            // Each new phase swaps in a fresh dash effect and redraws the whole view so onDraw
            // shows the longer segment.
            Logger.debug("5555555", "setPhase : " + phase);
            animatorPaint.setPathEffect(createPathEffect(pathLength, phase, 0.0F));
            invalidate();
        }
    }

    /**
     * A dash and a gap, each as long as the path, with the pattern offset by the unrevealed part;
     * for a 300 px line at phase 0.5 the offset is 150, so the first 150 px are drawn, at phase 0
     * nothing shows and at phase 1 the whole line does.
     */
    private static PathEffect createPathEffect(float pathLength, float phase, float offset) {
        return new DashPathEffect(new float[]{pathLength, pathLength},
                pathLength - phase * pathLength);
    }

    /**
     * Views shared by picture and caption items: the masking view is only animated for pictures,
     * the circle view is the dot shown on selection and after a match, and the transparent view is
     * the expanding ring.
     */
    class BaseViewHolder {
        View mItemView;
        View mMaskingView;
        View mCircleView;
        View mCircleTransparentView;
        boolean isConnected = false;
    }

    /**
     * Picture item holder; mData's index is the pairing key and its content is the image URL.
     */
    private class PictureViewHolder extends BaseViewHolder {
        ConnectionGamePictureItem mData;
        ImageView mPictureView;
    }

    /**
     * Caption item holder; mData's index is the pairing key and its content is the title shown in
     * mTitleView.
     */
    private class TextViewHolder extends BaseViewHolder {
        ConnectionGameTextItem mData;
        TextView mTitleView;
    }
}
