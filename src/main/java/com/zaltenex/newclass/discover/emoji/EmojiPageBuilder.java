/*
 * Splits emoji code points into pages of 20 icons for the paged picker. The code points are
 * gathered only on Android N and above, so older versions get no pages.
 */
package com.zaltenex.newclass.discover.emoji;

import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiPageBuilder {
    // 每页显示的表情数量
    private static final int EMOTION_ITEM_EACH_PAGE_COUNT = 20;

    public static ArrayList<ArrayList<EmojiIcon>> buildPages() {
        int[] emotionsType5 = new int[] {};
        int[] emotionsType7 = new int[] {};

        int[] emotions = new int[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            emotions = concat(emotionsType5, emotionsType7);
        }

        // This is ceiling division: 45 code points give (45 + 19) / 20 = 3 pages, and an empty
        // array gives 0.
        int totalPageCount = (emotions.length+ EMOTION_ITEM_EACH_PAGE_COUNT -1)/EMOTION_ITEM_EACH_PAGE_COUNT;

        ArrayList<ArrayList<EmojiIcon>> emojiList = new ArrayList<ArrayList<EmojiIcon>>(totalPageCount);

        for (int page = 0; page < totalPageCount; page++) {
            ArrayList<EmojiIcon> pageList = new ArrayList<EmojiIcon>(EMOTION_ITEM_EACH_PAGE_COUNT);

            // Each page takes the slice from page * 20 up to the smaller of the array end and the
            // next page's start, so with 45 items the last page holds 5.
            for (int i = 0 + page * EMOTION_ITEM_EACH_PAGE_COUNT; i < Math.min(emotions.length, (page + 1) * EMOTION_ITEM_EACH_PAGE_COUNT); i++) {
                pageList.add(EmojiIcon.fromCodePoint(emotions[i]));
            }

            emojiList.add(pageList);
        }

        return emojiList;
    }


    // 拼接两个数组
    public static int[] concat(int[] a, int[] b) {
        // copyOf makes an array long enough for both inputs and zero-fills its tail, which
        // arraycopy then overwrites with b; lengths 2 and 3 give a result of length 5.
        int[] c= Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }
}
