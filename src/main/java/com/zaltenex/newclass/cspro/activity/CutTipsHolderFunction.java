/*
 * Adapts a CutTipsHolder to Kotlin's Function0 so Java code can pass it as a lambda. The raw type
 * means callers receive Object and must cast.
 */
package com.zaltenex.newclass.cspro.activity;

import com.zaltenex.newclass.cspro.widget.delete.CutTipsHolder;

import kotlin.jvm.functions.Function0;

/**
 * Its invoke returns the holder it was given.
 */
public final class CutTipsHolderFunction implements Function0 {
    private final CutTipsHolder cutTipsHolder;

    public CutTipsHolderFunction(CutTipsHolder cutTipsHolder) {
        this.cutTipsHolder = cutTipsHolder;
    }

    @Override
    public final Object invoke() {
        return this.cutTipsHolder;
    }
}
