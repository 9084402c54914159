package com.dranotix.presencesdk.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil

/**
 * Base of the SDK's screens: the subclass sets its layout before super.onCreate and gives its
 * toolbar, which becomes the action bar in the host's header color, with an up button.
 */
abstract class TmxBaseActivity : AppCompatActivity() {

    abstract fun getToolbar(): Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = getToolbar()
        toolbar.setBackgroundColor(PresenceSdkBrandingColor.getHeaderColor(this))
        toolbar.setTitleTextColor(PresenceSdkThemeUtil.getTheme(this).color)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        CommonUtils.changeStatusBarColor(window, this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
