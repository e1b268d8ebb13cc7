/*
 * Shows one roll from RollRepository, picked by the id that start() puts in the intent. The back
 * arrow closes the screen with its exit transition. The check button opens RollDetailActivity for
 * the same roll and then finishes, so going back from the detail skips this screen.
 */
package com.dorterix.oldroll.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.camera.ui.RollFilmSelectorView
import app.core.ViewUtils
import data.RollRepository

/** Announces a roll new in the catalogue; "check it out" opens that roll's detail. */
class NewRollFilmActivity : BaseActivity() {

    companion object {
        private const val EXTRA_ROLL_ID = "roll_id"

        fun start(context: Context, rollId: String) =
            ViewUtils.startActivity(context, Intent(context, NewRollFilmActivity::class.java).putExtra(EXTRA_ROLL_ID, rollId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws here through !!, and an id not in the catalogue makes getRollById
        // throw.
        val roll = RollRepository.getRollById(intent.getStringExtra(EXTRA_ROLL_ID)!!)
        val view = RollFilmSelectorView(this, null)
        setContentView(view)
        view.rollFilmImageView.setImageResource(roll.imageRes)
        view.rollFilmNameTextView.text = roll.name
        view.backArrowImageView.setOnClickListener { finishAfterTransition() }
        view.checkButton.setOnClickListener {
            RollDetailActivity.start(this, roll.id)
            finish()
        }
    }
}
