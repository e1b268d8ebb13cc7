package com.dorterix.oldroll.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.camera.ui.RollDetailView
import app.camera2.ProStatusChecker
import app.core.ViewUtils
import app.settings.AppSettings
import com.dorterix.oldroll.R
import data.RollRepository
import events.RollChangedEvent
import org.greenrobot.eventbus.EventBus

/**
 * One roll of the catalogue in detail; its button applies the roll as the picker does, or sends a
 * non-pro user to the upgrade screen for a pro roll. An unknown id throws, as RollRepository does.
 */
class RollDetailActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ROLL_ID = "roll_id"

        fun start(context: Context, rollId: String) =
            ViewUtils.startActivity(context, Intent(context, RollDetailActivity::class.java).putExtra(EXTRA_ROLL_ID, rollId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws at !!.
        val roll = RollRepository.getRollById(intent.getStringExtra(EXTRA_ROLL_ID)!!)
        val view = RollDetailView(this, null)
        setContentView(view)
        view.headImageView.setImageResource(roll.headImage)
        view.rollImageView.setImageResource(roll.imageRes)
        view.rollNameTextView.text = roll.name
        view.colorDescriptionTextView.setText(if (roll.isColorFull) R.string.roll_color else R.string.roll_black_and_white)
        view.isoTextView.text = getString(R.string.roll_iso, roll.iso)
        view.rollBriefInfoTextView.setText(roll.introduction)
        // The price line and the introduction sit on the screen's black, below the light card.
        view.rollCard.priceTextView.setTextColor(getColor(R.color.text_on_fill))
        view.rollBriefInfoTextView.setTextColor(getColor(R.color.text_on_dark_secondary))
        view.sampleImageView.setImageResource(roll.sampleImage)
        view.backArrowImageView.setOnClickListener { finishAfterTransition() }
        view.commonButton.setOnClickListener {
            // Free rolls apply for every user. Only the pair of a pro roll and a user who is not
            // pro is sent to the upgrade screen.
            if (!ProStatusChecker().checkLicense(this) && roll.isProFeature) {
                UpgradeToProActivity.start(this)
                return@setOnClickListener
            }
            // The event is posted only on an actual change, so re-applying the current roll does
            // not make the camera reload.
            if (AppSettings.instance.selectedRollId != roll.id) {
                AppSettings.instance.selectedRollId = roll.id
                EventBus.getDefault().post(RollChangedEvent())
            }
            // The page closes after the roll is applied, whether or not it changed.
            finishAfterTransition()
        }
    }
}
