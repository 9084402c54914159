/*
 * Shows a list of label and value rows about the installed app, the device, the network, an email
 * from the token provider and the stored ID, in a recycler with divider lines. onCreateView builds
 * the rows and hands them to LabelValueAdapter through the binding's presenter.
 * onViewStateRestored sets the main activity's toolbar title and flattens its elevation, and
 * onStop puts the elevation back.
 */
package com.brivovex.mobile.android.ballpark.ui.more.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.brivovex.mobile.android.ballpark.R
import app.databinding.BaseRecyclerBinding
import app.activity.toMainActivity
import kotlinx.coroutines.launch
import app.ui.labelvalue.AuthTokenProvider
import app.ui.labelvalue.LabelValueAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.prefs.UserPreferences
import app.util.AppInfo
import app.util.Pair2

class MoreAboutBallparkFragment : Fragment() {

    private lateinit var binding: BaseRecyclerBinding
    lateinit var adapter: LabelValueAdapter

    /**
     * Koin resolves this lazily as a view model scoped to this fragment, while the preferences
     * below come from plain Koin injection.
     */
    private val authTokenProvider: AuthTokenProvider by viewModel()
    private val userPreferences: UserPreferences by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.more_about_ballpark_fragment, container, false)

        // Each Pair2 takes the label first and its value second.
        val data = arrayListOf<Pair2<String, String>>()

        // app version
        val appVersion: String = AppInfo.getVersionName()
        data.add(Pair2("Application Version", appVersion))

        // device
        val device = AppInfo.device()
        data.add(Pair2("Device", device))

        // build
        val build: String = AppInfo.getVersionCode()
        data.add(Pair2("Build Number", build))

        // connection
        activity?.let {
            // This runs only while the fragment has an activity; otherwise no Network row is
            // added.
            val connectionType: String = AppInfo.getNetworkType(it.baseContext)
            data.add(Pair2("Network", connectionType))
        }

        // email
        lifecycleScope.launch {
            val email = authTokenProvider.getToken()
            // A null token falls back to the fixed text, so this row always has a value.
            data.add(Pair2("Email", email ?: "Not currently available"))
        }

        // ids
        data.add(Pair2("ID", userPreferences.udid))

        adapter = LabelValueAdapter(data)
        binding.setPresenter(adapter)

        activity?.let {
            val itemDecoration = DividerItemDecoration(it, RecyclerView.VERTICAL)
            // If the divider drawable can't be loaded, the decoration keeps its default drawable.
            ContextCompat.getDrawable(it, R.drawable.divider)?.let { drawable -> itemDecoration.setDrawable(drawable) }
            binding.recycler.addItemDecoration(itemDecoration)
        }

        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        activity?.toMainActivity()?.let {
            it.uiHelper.setToolbarTitle(it.getString(R.string.about_ballpark))
            // The zero elevation set here is undone in onStop, which reads the standard toolbar
            // elevation from resources.
            it.uiHelper.setToolbarElevation(0f)
        }
    }

    override fun onStop() {
        // This runs before super.onStop, so the toolbar regains its elevation as this screen
        // leaves view.
        activity?.toMainActivity()?.uiHelper?.setToolbarElevation(resources.getDimension(R.dimen.mlb_elevation_125))
        super.onStop()
    }
}
