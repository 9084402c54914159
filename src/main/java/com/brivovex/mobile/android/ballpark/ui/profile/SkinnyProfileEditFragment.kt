/*
 * Shows the profile edit screen by inflating its view binding and returning the root. It sets no
 * listeners and reads no arguments.
 */
package com.brivovex.mobile.android.ballpark.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.SkinnyProfileEditBinding

class SkinnyProfileEditFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is not kept, so its views can only be reached through the returned root.
        return SkinnyProfileEditBinding.inflate(inflater).root
    }
}
