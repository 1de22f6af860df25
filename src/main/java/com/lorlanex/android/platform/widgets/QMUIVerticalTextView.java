/*
 * Lays out and draws text in vertical columns read from right to left, with CJK characters upright
 * and all other characters turned 90 degrees. onMeasure walks the text by code point and starts a
 * new column when the next character would pass the available height. It stores each column's
 * width and last-character index, plus the column count, in fields. onDraw reads those fields to
 * place every character, so it depends on a vertical measure pass having run for the current text.
 * With vertical mode off, both methods defer to AppCompatTextView.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述:  一个支持竖向显示的TextView
 */

public class QMUIVerticalTextView extends AppCompatTextView {

    private boolean verticalMode = true;

    public QMUIVerticalTextView(Context context) {
        super(context);
        initView();
    }

    public QMUIVerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QMUIVerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onDraw(Canvas canvas) {

        if (!verticalMode) {
            //如果不是竖直模式 用父类的绘制方法
            super.onDraw(canvas);
            return;
        }

        // lineCount stays 0 for empty text or before any vertical measure, when the arrays may not
        // exist yet, so nothing is drawn.
        if (lineCount == 0) {
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        char[] texts = getText().toString().toCharArray();
        int currentLineIndex = 0;

        canvas.save();
        // The first column sits against the right padding. x is the left edge of the current
        // column and y the top of the next character.
        float x = getWidth() - getPaddingRight() - this.lineWidths[currentLineIndex];

        float y = getPaddingTop();
        int i = 0;
        while (i < texts.length) {
            int pointCode = Character.codePointAt(texts, i);
            int charCount = Character.charCount(pointCode);//字符在char数组中的个数 中文一般为1个，英文1个
            boolean isCjk = isCjkCodePoint(pointCode);
            boolean shouldRotate = !isCjk;
            // Each character gets its own save, so the rotation applied for it is undone before
            // the next one is drawn.
            int saved = canvas.save();
            if (shouldRotate) {
                canvas.rotate(90, x, y);
            }
            float drawX = x;
            float drawY = y;
            if (shouldRotate) {
                // After rotating about (x, y), this offset centers the rotated glyph across the
                // column width. It shifts by half the space left over beyond the font's full
                // height, plus the descent.
                drawY -= ((this.lineWidths[currentLineIndex] - (fm.bottom - fm.top)) / 2 + fm.descent);
            } else {
                drawY += -fm.ascent;
            }

            canvas.drawText(texts, i, charCount, drawX, drawY, paint);
            canvas.restoreToCount(saved);

            i += charCount;
            if (i < texts.length) {
                // i - charCount is the start of the character just drawn, so the test is true once
                // that start reaches the column's recorded end. For example, with
                // lineEndIndexes[0] set to 3, drawing the character at 3 moves on to column 1.
                boolean shouldIncrease = i - charCount + 1 > this.lineEndIndexes[currentLineIndex];
                if (shouldIncrease && currentLineIndex + 1 < this.lineWidths.length) {
                    currentLineIndex += 1;
                    // The step left is the next column's width times the line spacing multiplier
                    // plus the extra spacing, and y returns to the top padding.
                    float gap = this.getLineSpacingMultiplier() * this.lineWidths[currentLineIndex] + this.getLineSpacingExtra();
                    x -= gap;
                    y = getPaddingTop();
                } else {
                    if (shouldRotate) {
                        // Rotated characters advance by their measured width, and upright ones by
                        // the font height from ascent to descent.
                        float finalY = y + paint.measureText(texts, i - charCount, charCount);
                        y = finalY;
                    } else {
                        float finalY = y + (fm.descent - fm.ascent);
                        y = finalY;
                    }
                }
            }
        }
        canvas.restore();
    }


    @SuppressLint("DrawAllocation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!verticalMode) {
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        float maxWidth = getPaddingLeft() + getPaddingRight();
        float maxHeight = getPaddingTop() + getPaddingBottom();

        char[] texts = getText().toString().toCharArray();
        Paint paint = getPaint();

        int lineIndex = 0;
        int charCount = 1;
        float fontPixelHeight;
        float charWidth;
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This is the lowest point a column may reach. An UNSPECIFIED height lets all the text fit
        // in one column.
        int maxHeightConstrain = (heightMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : heightSize) - getPaddingBottom();
        float charHeight;
        float lineHeight = getPaddingTop();
        float height = lineHeight;
        lineCount = 0;
        // There is at most one column per character, so length + 1 slots always suffice.
        lineWidths = new float[texts.length + 1];
        lineEndIndexes = new int[texts.length + 1];
        int i = 0;
        while (i < texts.length) {
            int pointCode = Character.codePointAt(texts, i);
            charCount = Character.charCount(pointCode);
            boolean isCjk = isCjkCodePoint(pointCode);
            // For a rotated character, its advance becomes its height and the font height becomes
            // its width. Upright CJK characters use the opposite.
            if (!isCjk) {
                charHeight = paint.measureText(texts, i, charCount);
                charWidth = fm.descent - fm.ascent;
            } else {
                charHeight = fm.descent - fm.ascent;
                charWidth = paint.measureText(texts, i, charCount);
            }
            //超过最大高度换行处理
            float nextLineHeight = lineHeight + charHeight;
            // The i > 0 check keeps the first character in column 0 even if it alone overflows.
            // Example: with height 100, no padding and 30px characters, three characters reach 90
            // and the fourth would reach 120, so lineEndIndexes[0] becomes 2 and the fourth opens
            // column 1.
            boolean shouldIncrease = nextLineHeight > maxHeightConstrain && i > 0;
            if (shouldIncrease) {
                fontPixelHeight = height < lineHeight ? lineHeight : height;

                // This records the start index of the previous character, the last one that
                // fits in this column.
                lineEndIndexes[lineIndex] = i - Character.charCount(Character.codePointBefore(texts, i));
                //换行
                maxWidth += this.lineWidths[lineIndex];
                lineIndex++;
                // The new column starts with this character already counted.
                lineHeight = charHeight + getPaddingTop();
                height = fontPixelHeight;
            } else {
                lineHeight = nextLineHeight;
                height = lineHeight > height ? lineHeight : height;
            }

            //记录当前列的最大宽度
            if (this.lineWidths[lineIndex] < charWidth) {
                this.lineWidths[lineIndex] = charWidth;
            }
            i += charCount;
            if (i >= texts.length) {
                maxWidth += this.lineWidths[lineIndex];
                maxHeight = height + getPaddingBottom();
            }
        }
        if (texts.length > 0) {
            lineCount = lineIndex + 1;
            // The last column ends at the start of the final code point, which also handles a
            // trailing surrogate pair.
            lineEndIndexes[lineIndex] = texts.length - charCount;
        }
        if (lineCount > 1) {
            for (int line = 0; line < lineCount - 1; line++) {
                // Each gap between columns adds that column's width times (multiplier - 1), plus
                // the extra spacing. With multiplier 1 and extra 0, the columns touch.
                maxWidth += this.lineWidths[line] * (this.getLineSpacingMultiplier() - 1.0F) + this.getLineSpacingExtra();
            }
        }


        if (heightMode == MeasureSpec.EXACTLY) {
            // Height已经确定了大小, 忽略wrap_content
            maxHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            maxHeight = Math.min(maxHeight, heightSize);
        }

        if (widthMode == MeasureSpec.EXACTLY) {
            // Width已经确定了大小, 忽略wrap_content
            maxWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            maxWidth = Math.min(maxWidth, widthSize);
        }

        // EXACTLY sizes replace the computed ones, and AT_MOST only caps them.
        setMeasuredDimension((int) maxWidth, (int) maxHeight);
    }

    /**
     * 用于存储字符相关参数的变量
     */
    private int lineCount;
    /**
     * For each column, this holds the start index of its last character. onMeasure fills it and
     * onDraw reads it.
     */
    private int[] lineEndIndexes;
    /**
     * For each column, this holds the widest character width in pixels.
     */
    private float[] lineWidths;

    public void setVerticalMode(boolean verticalMode) {
        // Changing the mode requests a new layout, so onMeasure rebuilds the column arrays before
        // the next draw.
        this.verticalMode = verticalMode;
        //重新绘制
        requestLayout();
    }

    public boolean isVerticalMode() {
        return verticalMode;
    }

    private static boolean isCjkCodePoint(int codePoint) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(codePoint);
        // Characters in the blocks listed here are drawn upright. Latin letters, digits and any
        // block not named are rotated.
        if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.HANGUL_SYLLABLES
                || block == Character.UnicodeBlock.HANGUL_JAMO
                || block == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
                || block == Character.UnicodeBlock.HIRAGANA
                || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS) {
            return true;
        }
        return false;
    }
}
