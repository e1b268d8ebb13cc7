package com.dorterix.oldroll.ui.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.core.app.SharedElementCallback
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.camera.PictureViewModel
import app.camera.ui.PictureDetailScreenView
import app.core.FeedbackHelper
import app.core.ViewUtils.hide
import app.core.ViewUtils.show
import com.dorterix.oldroll.R
import kotlinx.coroutines.launch
import java.io.File

/**
 * The picture browser: pages through the saved pictures (newest first, as the list shows them),
 * starting at the extra "picture_position". The page of each picture has its path as transition
 * name, which is the "transition_name" the list passes for the tapped one.
 */
class PictureBrowseDetailActivity : BaseActivity() {

    private lateinit var screenView: PictureDetailScreenView
    private lateinit var viewModel: PictureViewModel
    private var toolbarShown = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Held until the pager shows the tapped picture, the shared element of the transition.
        postponeEnterTransition()
        screenView = PictureDetailScreenView(this, null)
        setContentView(screenView)
        // The details card starts hidden; the detail button toggles it, and a tap on the card
        // hides it.
        screenView.pictureDetailContentView.hide()
        // The details card is translucent black, so its labels and values are light.
        screenView.pictureDetailContentView.pictureDetailView.run { (0 until childCount).forEach { (getChildAt(it) as TextView).setTextColor(getColor(R.color.text_on_fill)) } }
        viewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[PictureViewModel::class.java]

        val pager = screenView.viewPager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The list maps its return transition to the picture shown last.
                PictureListActivity.currentPosition = position
                showDetails()
            }
        })
        setEnterSharedElementCallback(object : SharedElementCallback() {
            // Remaps the shared element to the page now showing, found by its path as transition
            // name. If no laid-out page matches, the default mapping stays. Only the first name is
            // remapped.
            override fun onMapSharedElements(names: MutableList<String>, sharedElements: MutableMap<String, View>) {
                val path = pager.currentPicture?.absolutePath ?: return
                (0 until pager.childCount).map(pager::getChildAt).firstOrNull { it.transitionName == path }
                    ?.let { sharedElements[names[0]] = it }
            }
        })
        pager.setOnPictureClickListener {
            // animateIn and animateOut report no state, so toolbarShown tracks which one ran last.
            if (toolbarShown) screenView.animateOut() else screenView.animateIn()
            toolbarShown = !toolbarShown
        }
        screenView.backArrowImageView.setOnClickListener { finishAfterTransition() }
        screenView.detailImageView.setOnClickListener {
            if (screenView.pictureDetailContentView.visibility == View.VISIBLE) {
                screenView.pictureDetailContentView.hide()
            } else {
                screenView.pictureDetailContentView.show()
            }
        }
        screenView.pictureDetailContentView.setOnClickListener { it.hide() }
        screenView.shareImageView.setOnClickListener { pager.currentPicture?.let(::share) }
        screenView.deleteImageView.setOnClickListener {
            // With no picture showing there is nothing to delete.
            val file = pager.currentPicture ?: return@setOnClickListener
            lifecycleScope.launch {
                viewModel.deletePicture(file)
                // The same index is kept after the reload. showPictures clamps it, so deleting the
                // last of 5 pictures (index 4) shows the new last one (index 3).
                showPictures(viewModel.loadPictureList(), pager.currentItem)
            }
        }

        lifecycleScope.launch {
            // The postponed transition starts only after the pager has its pictures and is on the
            // tapped one.
            showPictures(viewModel.loadPictureList(), intent.getIntExtra("picture_position", 0))
            startPostponedEnterTransition()
        }
    }

    private fun showPictures(files: List<File>, position: Int) {
        val pager = screenView.viewPager
        pager.setPictures(files)
        // On an empty list, the hint shows and the card hides. showDetails then returns early
        // because there is no current picture.
        if (files.isEmpty()) {
            screenView.noPicturesTextView.show()
            screenView.pictureDetailContentView.hide()
        } else {
            screenView.noPicturesTextView.hide()
            // A position past the end, for example after the list shrank, shows the last picture.
            pager.setCurrentItem(position.coerceAtMost(files.size - 1), false)
        }
        showDetails()
    }

    /** Fills the details card with the current picture's path, time, dimensions and size. */
    private fun showDetails() {
        val file = screenView.viewPager.currentPicture ?: return
        // inJustDecodeBounds fills only outWidth and outHeight and allocates no pixels. If the
        // file cannot be decoded, they stay -1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        screenView.pathValueTextView.text = file.absolutePath
        screenView.createdTimeValueTextView.text = FeedbackHelper.formatDate(file.lastModified())
        screenView.dimensionValueTextView.text = "${bounds.outWidth} x ${bounds.outHeight}"
        screenView.sizeValueTextView.text = Formatter.formatFileSize(this, file.length())
    }

    /** Shares the picture through the media store's content Uri, which other apps may read. */
    private fun share(file: File) {
        // The scan callback does not run on the main thread, hence runOnUiThread. A failed scan
        // gives a null Uri, and nothing is shared.
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), arrayOf("image/jpeg")) { _, uri ->
            if (uri != null) {
                runOnUiThread {
                    val send = Intent(Intent.ACTION_SEND).setType("image/jpeg")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    startActivity(Intent.createChooser(send, getString(R.string.share_via)))
                }
            }
        }
    }
}
