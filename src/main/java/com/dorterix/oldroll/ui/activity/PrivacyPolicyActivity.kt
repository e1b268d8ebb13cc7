package com.dorterix.oldroll.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.camera.ui.PrivacyPolicyLayout

/** The privacy policy page; the layout loads its address itself. */
class PrivacyPolicyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = PrivacyPolicyLayout(this)
        setContentView(layout)
        // Back plays the exit transition, as the other detail pages do.
        layout.backArrowImageView.setOnClickListener { finishAfterTransition() }
    }
}
