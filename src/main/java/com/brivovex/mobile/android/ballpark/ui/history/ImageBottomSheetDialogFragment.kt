package com.brivovex.mobile.android.ballpark.ui.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.ImageBottomSheetBinding
import app.history.SelectionListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Class that provides camera and gallery options
 */
class ImageBottomSheetDialogFragment : BottomSheetDialogFragment() {
    // Set by the caller; a sheet that Android re-creates has no listener and only closes.
    internal var listener: SelectionListener? = null
    private lateinit var binding: ImageBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageBottomSheetBinding.inflate(inflater)
        // The layout routes its clicks to onClick through this variable.
        binding.setFragment(this)
        return binding.root
    }

    fun onClick(view: View) {
        // Ids with no ImageSource are ignored, and the sheet stays open. dismissAllowingStateLoss
        // avoids an exception if state was already saved.
        ImageSource.fromResourceId(view.id)?.let {
            listener?.onSelected(it)
            dismissAllowingStateLoss()
        }
    }
}
