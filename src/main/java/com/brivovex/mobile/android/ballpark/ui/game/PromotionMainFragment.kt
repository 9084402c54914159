/*
 * Shows one game item taken from navigation arguments: onCreateView inflates the binding, and
 * bindContent fills it with the item, its team logos, a back tap and the promotion list for
 * PromotionFragment children. The toolbar slides up after view state is restored and slides down
 * when the view is destroyed.
 */
package com.brivovex.mobile.android.ballpark.ui.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.Navigation
import com.brivovex.mobile.android.ballpark.R
import app.databinding.GameListItemBinding2
import app.activity.toMainActivity
import navargs.ActivityScreenshot
import androidx.core.content.ContextCompat
import app.binding.adapter.ToolbarController

class PromotionMainFragment : Fragment() {
    /**
     * Read lazily on first access, so a fragment started without arguments throws
     * IllegalStateException at that point, not at construction.
     */
    private val viewModel: ActivityScreenshot by NavArgsLazy(ActivityScreenshot::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private fun bindContent(root: GameListItemBinding2) {
        val gameItem = viewModel.gameItem
        root.setGameItem(gameItem)
        // Logos load only while the fragment has a context; without one, both images stay as
        // inflated.
        context?.let { context ->
            root.logoImage.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    gameItem.awayTeamLogoResId
                )
            )
            root.homeLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    gameItem.homeTeamLogoResId
                )
            )
        }

        // A tap on awayLogo pops the nav_host_fragment back stack one step. The listener is set
        // only when the activity converts through toMainActivity.
        activity?.toMainActivity()?.let { mainActivity ->
            root.awayLogo.setOnClickListener {
                Navigation.findNavController(mainActivity, R.id.nav_host_fragment).navigateUp()
            }
        }

        // A null promotion list leaves every child unchanged, and children of any other type are
        // skipped.
        childFragmentManager.fragments.forEach {
            viewModel.gameItem.promotionList?.let { optSelectedPromotionList ->
                (it as? PromotionFragment)?.setPromotionList(
                    optSelectedPromotionList
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = GameListItemBinding2.inflate(inflater)
        bindContent(root)
        return root.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        activity?.toMainActivity()?.let { it.uiHelper.slideToolbar(ToolbarController.Direction.UP) }
    }

    override fun onDestroyView() {
        activity?.toMainActivity()?.uiHelper?.slideToolbar(ToolbarController.Direction.DOWN)
        super.onDestroyView()
    }
}
