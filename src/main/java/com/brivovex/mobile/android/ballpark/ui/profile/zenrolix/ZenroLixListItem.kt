/*
 * Provides a FrameLayout that inflates the ticket account row layout into itself, whether created
 * from code or from XML attributes. Both constructors call inflateLayout, so the binding is ready
 * once either returns.
 */
package com.brivovex.mobile.android.ballpark.ui.profile.zenrolix

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.TicketAccountListItemBinding

class ZenroLixListItem : FrameLayout {
    private lateinit var binding: TicketAccountListItemBinding

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, making this view the parent of the inflated row.
        binding = TicketAccountListItemBinding.inflate(inflater, this, true)
    }
}
