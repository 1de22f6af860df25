/*
 * Wraps a DistributionHomeActivity as a bound, mutable Kotlin property reference to its binding
 * property, so code that expects a property reference can read and write that field on this one
 * activity instance.
 */
package com.lorlanex.android.distribution.ui.activity

import com.lorlanex.android.distribution.binding.DistributionActHomeBinding
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * DistributionHomeActivity 的 binding 属性引用
 */
internal class DistributionHomeBindingReference(activity: DistributionHomeActivity) :
    MutablePropertyReference0Impl(
        activity,
        DistributionHomeActivity::class.java,
        "binding",
        "getBinding()Lcom/lorlanex/android/distribution/binding/DistributionActHomeBinding;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as DistributionHomeActivity).binding
    }

    /**
     * A value that is not a DistributionActHomeBinding, null included, makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as DistributionHomeActivity).binding = value as DistributionActHomeBinding
    }
}
