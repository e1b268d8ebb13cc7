/*
 * Wires DateStampPanel to AppSettings: each tap writes the setting at once, with no separate save
 * step.
 */
package com.dorterix.oldroll.ui.activity

import android.os.Bundle
import app.base.BaseActivity
import app.camera.ui.DateStampPanel
import app.film.CounterStyle
import app.res.ViewIds
import app.settings.AppSettings

/** Date stamp settings: the row turns the stamp on or off, the options choose its style. */
class DateStampSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val panel = DateStampPanel(this, null)
        setContentView(panel)
        val settings = AppSettings.instance
        panel.backArrowImageView.setOnClickListener { finishAfterTransition() }
        // Flips the stored flag first, then sets the switch from it, so the switch shows what was
        // saved.
        panel.dateStampTextView.setOnClickListener {
            settings.dateStampEnabled = !settings.dateStampEnabled
            panel.dateStampSwitchButton.isChecked = settings.dateStampEnabled
        }
        // Any id other than the two listed stores DigitalItalic; the enum's name is what gets
        // saved.
        panel.dateStampRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            settings.dateStampOption = when (checkedId) {
                ViewIds.ledCounterOption -> CounterStyle.LedCounter
                ViewIds.swis777Option -> CounterStyle.Swis777
                else -> CounterStyle.DigitalItalic
            }.name
        }
    }
}
