package com.dorterix.oldroll.ui.activity

import android.content.Context
import android.content.Intent
import app.base.BaseActivity

/** Placeholder for the paywall, written on another branch; only what the settings screen needs. */
class UpgradeToProActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, UpgradeToProActivity::class.java))
    }
}
