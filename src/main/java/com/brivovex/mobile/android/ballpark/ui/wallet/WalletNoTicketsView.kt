/*
 * Shows the empty-tickets prompt by inflating its data-binding layout into itself, then passes a
 * lifecycle owner, a click listener and a tickets view model into that binding.
 */
package com.brivovex.mobile.android.ballpark.ui.wallet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.databinding.PromptBinding
import app.wallet.OnViewClickListener
import app.viewmodel.TicketsViewModel

/**
 * View being rendered when there are no tickets to display.
 */
class WalletNoTicketsView : FrameLayout {

  /**
   * Set by both constructors. The setters use safe calls, so they do nothing while this is null.
   */
  private var binding: PromptBinding? = null

  constructor(context: Context) : super(context) {
    initBinding(context)
  }

  constructor(
    context: Context,
    attrs: AttributeSet?
  ) : super(context, attrs) {
    initBinding(context)
  }

  private fun initBinding(context: Context) {
    // Attaching to this FrameLayout makes the inflated layout its child view.
    binding = PromptBinding.inflate(
        LayoutInflater.from(context), this, true
    )
  }

  fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    binding?.lifecycleOwner = lifecycleOwner
  }

  fun setOnViewClickListener(listener: OnViewClickListener?) {
    binding?.setPromptModel(listener)
  }

  fun setWalletViewModel(walletViewModel: TicketsViewModel) {
    binding?.setMediaModel(walletViewModel)
  }

}
