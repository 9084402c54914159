package com.brivovex.mobile.android.ballpark.ui.wallet.ticketlist

import androidx.lifecycle.Observer

/**
 * Adapts a lambda to an Observer; two adapters around the same lambda compare equal.
 */
internal class FunctionObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is FunctionObserverAdapter<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
