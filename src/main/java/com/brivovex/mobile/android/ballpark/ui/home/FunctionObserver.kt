package com.brivovex.mobile.android.ballpark.ui.home

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer as x_2

class FunctionObserver(
    private val function: (Any?) -> Unit
) : x_2<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality follows the wrapped function, so two wrappers around the same lambda compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is x_2<*> &&
               other is FunctionAdapter &&
               this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the same delegate that equals compares, keeping both consistent.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
