/*
 * Shows a PromotionList in a vertical RecyclerView. setPromotionList stores the list and, when a
 * RecyclerView view exists, attaches a new layout manager and an EmailItemClickListener adapter
 * built from it.
 */
package com.brivovex.mobile.android.ballpark.ui.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gamelist.EmailItemClickListener
import com.brivovex.mobile.android.ballpark.R
import com.brivovex.mobile.android.ballpark.persistence.entity.buytickets.PromotionList

class PromotionFragment: Fragment() {
    /**
     * Java callers can assign this field directly, skipping setPromotionList, so the view shows it
     * only at onViewCreated.
     */
    @JvmField
    var promotionList = PromotionList()

    fun setPromotionList(value: PromotionList) {
        promotionList = value
        (view as? RecyclerView)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = EmailItemClickListener(promotionList)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(R.layout.fragment_promotions, container, false)
    }

    // PromotionMainFragment hands the list over before this view exists: it is shown once the view is made.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPromotionList(promotionList)
    }
}
