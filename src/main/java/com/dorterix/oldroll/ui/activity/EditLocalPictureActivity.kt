package com.dorterix.oldroll.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.camera2.ProStatusChecker
import app.camera.ui.FilterPanel
import app.core.DensityScaler
import app.film.RollFilm
import app.settings.CommonExtKt
import app.storage.AppDirectories
import app.text.LabelTextView
import data.RollRepository
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Edits a photo picked from the system: the film look of a roll (its colour lookup table) over the
 * picked image, saved as a new picture into the pictures folder.
 */
class EditLocalPictureActivity : BaseActivity() {

    private lateinit var panel: FilterPanel
    private lateinit var imageUri: Uri
    private var selectedRoll: RollFilm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        panel = FilterPanel(this, null)
        setContentView(panel)
        // start() always sets the data Uri, so a launch without one throws here.
        imageUri = intent.data!!
        panel.gpuImageView.setImage(imageUri)

        panel.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        panel.recyclerView.adapter = RollFilterAdapter()
        panel.backArrowImageView.setOnClickListener { finish() }
        panel.saveTextView.setOnClickListener { save() }
    }

    /**
     * With no roll selected, the plain filter passes the image through unchanged. Each call builds
     * a new filter and loads the roll's table again.
     */
    private fun filterOf(roll: RollFilm?): GPUImageFilter =
        if (roll == null) GPUImageFilter()
        else GPUImageLookupFilter().apply { bitmap = CommonExtKt.loadBitmap(this@EditLocalPictureActivity, roll.clutRawRes) }

    private fun selectRoll(roll: RollFilm) {
        selectedRoll = roll
        panel.gpuImageView.filter = filterOf(roll)
    }

    /**
     * Saving is pro, as the PRO badge beside Save says: a user who is not pro goes to the upgrade
     * screen; a pro user's picked image is written with the selected roll's look as a new picture.
     */
    private fun save() {
        // A user who is not pro is sent to the upgrade screen, and nothing is written.
        if (!ProStatusChecker().checkLicense(this)) {
            UpgradeToProActivity.start(this)
            return
        }
        // The decode runs on the IO dispatcher. A null stream from the resolver throws rather than
        // saving an empty picture.
        lifecycleScope.launch {
            val picked = withContext(Dispatchers.IO) {
                contentResolver.openInputStream(imageUri)!!.use { BitmapFactory.decodeStream(it) }
            }
            // saveToPictures takes a folder name, not a path, so only the folder's name is passed.
            val folder = AppDirectories.ensureDirectoryExists(AppDirectories.picturesPath())
            // The offscreen render gets its own filter for the roll selected when Save is tapped.
            // The file name is the current time in milliseconds, so each save makes a new file.
            // The screen closes once the picture is written.
            GPUImage(this@EditLocalPictureActivity).apply { setImage(picked); setFilter(filterOf(selectedRoll)) }
                .saveToPictures(folder.name, "${System.currentTimeMillis()}.jpg") { finish() }
        }
    }

    /** The rolls by name; a tap shows the roll's look in the preview. */
    private inner class RollFilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rolls = RollRepository.getRolls()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LabelTextView(parent.context).apply {
                // This is 12 dp on every side of the roll name.
                val padding = DensityScaler.instance.roundedPxInt(12)
                setPadding(padding, padding, padding, padding)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val roll = rolls[position]
            (holder.itemView as LabelTextView).text = roll.name
            // The bound roll is captured, so a recycled holder always selects the roll it now
            // shows.
            holder.itemView.setOnClickListener { selectRoll(roll) }
        }

        override fun getItemCount() = rolls.size
    }

    companion object {
        fun start(activity: Activity, imageUri: Uri) {
            activity.startActivity(Intent(activity, EditLocalPictureActivity::class.java).setData(imageUri))
        }
    }
}
