package com.brivovex.mobile.android.ballpark.ui.history

import androidx.fragment.app.Fragment
import com.brivovex.mobile.android.ballpark.viewmodel.MyHistoryViewModel

class SharedViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: x00.a_2?,
    private val owner: () -> m4.k0_2,
    private val extrasProducer: (() -> n4.a_2)?,
    private val parameters: (() -> Any)?
) : Function0<MyHistoryViewModel> {
    /**
     * owner() is evaluated on every call; extras come from extrasProducer, or the fragment's
     * default extras when it is null.
     */
    override fun invoke(): MyHistoryViewModel = j00.a_2.b(
        MyHistoryViewModel::class,
        owner().viewModelStore,
        null,
        extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        qualifier,
        d00.a_2.a(fragment),
        parameters
    )
}
