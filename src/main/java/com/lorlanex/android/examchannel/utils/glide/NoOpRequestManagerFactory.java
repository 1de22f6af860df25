package com.lorlanex.android.examchannel.utils.glide;

import android.content.Context;

import com.bumptech.glide.manager.f;

/**
 * 返回一个不做任何处理的监听器
 */
public class NoOpRequestManagerFactory extends f {

    /**
     * The listener is never stored or called. Every start, stop and destroy event that reaches the
     * returned object is dropped.
     */
    @Override
    public com.bumptech.glide.manager.c a(Context context, com.bumptech.glide.manager.c.a_2 listener) {
        return new com.bumptech.glide.manager.c() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStop() {

            }

            @Override
            public void onDestroy() {

            }
        };
    }
}
