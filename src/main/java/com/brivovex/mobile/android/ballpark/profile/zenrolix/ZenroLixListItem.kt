/*
 * Custom FrameLayout row that inflates its generated binding from either constructor, so the
 * binding is set before any caller can read it.
 */
package com.brivovex.mobile.android.ballpark.profile.zenrolix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ZenroLixListItemBinding

class ZenroLixListItem : FrameLayout {
    lateinit var binding: ZenroLixListItemBinding

    constructor(context: Context) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    fun inflateBinding(context: Context) {
        // Passing this with attachToRoot true makes the inflated layout a child of this view.
        binding = ZenroLixListItemBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
