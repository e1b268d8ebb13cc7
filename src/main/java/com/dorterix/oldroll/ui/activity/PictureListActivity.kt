/*
 * Shows picture files from PictureViewModel in a three-column grid, where the user can select and
 * delete them, import a photo through the system picker, or open one in
 * PictureBrowseDetailActivity with a shared-element transition. The ViewModel's state flow drives
 * the screen: each Success result replaces the adapter's list, leaves select mode, and posts a
 * count-changed event when the size differs from the previous result. The companion's
 * currentPosition is written by the item click handler and read by the exit shared-element
 * callback and restorePosition, so the return transition targets the picture last opened. Enter
 * transitions are postponed and resumed by the Glide listener once a thumbnail loads or fails, or
 * directly by restorePosition.
 */
package com.dorterix.oldroll.ui.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.PictureViewModel
import app.camera.ui.PhotoImportLayout
import app.core.DensityScaler
import app.core.FeedbackHelper
import app.core.Logger
import app.core.ViewUtils
import app.core.ViewUtils.hide
import app.core.ViewUtils.show
import app.film.Result
import app.rollview.SelectableItemView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.res.AppStrings
import events.PictureChangedEvent as PictureCountChangedEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.base.BaseActivity
import java.io.File

class PictureListActivity : BaseActivity() {

    private lateinit var bindingView: PhotoImportLayout
    private lateinit var viewModel: PictureViewModel
    private lateinit var previewPictureAdapter: PreviewPictureAdapter

    /**
     * Mirrors the adapter's flag; it reaches the adapter and toolbar only through
     * updateSelectMode.
     */
    private var selectMode = false
    /**
     * -1 means no Success has arrived yet, so the first load only records the size and posts
     * nothing; for example 5 files then 4 posts one event and stores 4.
     */
    private var lastCount = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The companion value outlives activity instances, so each new screen starts from the
        // first item.
        currentPosition = 0

        bindingView = PhotoImportLayout(this)

        postponeEnterTransition()
        // On the return from the detail screen, maps the first shared name to the item view at
        // currentPosition; if that holder is not laid out, the map is left as is and only a log
        // line is written.
        setExitSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(
                names: MutableList<String>,
                sharedElements: MutableMap<String, View?>
            ) {
                val view: View? =
                    bindingView.recyclerView.findViewHolderForAdapterPosition(currentPosition)?.itemView
                if (view == null) {
                    Logger.instance.logInfo(
                        "PictureListActivity",
                        "exit:onMapSharedElements view is not found:$currentPosition"
                    )
                } else {
                    // Requires names to hold at least one entry, otherwise indexing throws.
                    sharedElements[names[0]] = view
                }
            }
        })

        super.onCreate(savedInstanceState)
        setContentView(bindingView)

        val recyclerView = bindingView.recyclerView
        val gridLayoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.layoutManager = gridLayoutManager

        previewPictureAdapter = PreviewPictureAdapter()
        recyclerView.adapter = previewPictureAdapter

        bindingView.backArrowImageView.setOnClickListener(onClickListener)
        bindingView.operationTextView.setOnClickListener(onClickListener)
        bindingView.deleteImageBgView.setOnClickListener(onClickListener)
        bindingView.importPhotoButton.setOnClickListener(onClickListener)

        val picturesViewModel = ViewModelProvider(
            this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        )[PictureViewModel::class.java]
        // Runs in the ViewModel's scope; repeatOnLifecycle restarts the block whenever the
        // lifecycle reaches CREATED again, refreshing before collecting the state.
        picturesViewModel.viewModelScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                picturesViewModel.refreshPictures()
                picturesViewModel.state.collect() {
                    when (it) {
                        is Result.Success -> {
                            // Any new list ends select mode, so a selection never spans two loads.
                            selectMode = false
                            val files = it.data as List<File>

                            if (files.isEmpty()) {
                                bindingView.recyclerView.hide()
                                bindingView.noPicturesTextView.show()
                            } else {
                                bindingView.recyclerView.show()
                                bindingView.noPicturesTextView.hide()
                            }

                            // submit clears the selection, and updateSelectMode with selectMode
                            // false hides the delete controls and relabels the toolbar button.
                            previewPictureAdapter.submit(files)
                            updateSelectMode()


                            if (lastCount == -1) {
                                lastCount = files.size
                            } else {
                                if (lastCount != files.size) {
                                    EventBus.getDefault().post(PictureCountChangedEvent())
                                }

                                lastCount = files.size
                            }
                        }

                        is Result.Failure -> {
                            // A Failure leaves the current list and mode untouched; other states
                            // are ignored.
                            FeedbackHelper.showToast(
                                this@PictureListActivity,
                                AppStrings.picturesLoadFailed
                            )
                        }

                        else -> {}
                    }
                }
            }
        }

        viewModel = picturesViewModel

        // Back always finishes the screen, including while in select mode.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Refreshes on every start, so pictures added or removed elsewhere appear on return;
        // results arrive through the state collector set up in onCreate.
        viewModel.viewModelScope.launch {
            viewModel.refreshPictures()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a successful pick with a non-null URI opens the editor; cancelled or empty
            // results do nothing, and other request codes go to the base class.
            REQUEST_CODE_IMAGE_PICK -> if (resultCode == RESULT_OK && data != null) {
                val pickedImageUrl = data.data
                if (pickedImageUrl != null) {
                    EditLocalPictureActivity.start(this, pickedImageUrl)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        // Holds the return transition until restorePosition has the item at currentPosition ready.
        postponeEnterTransition()

        restorePosition()
    }

    // Scrolls back to the picture last shown in detail, or resumes the transition if it is visible.
    private fun restorePosition() {
        val recyclerView = bindingView.recyclerView
        val layoutManager = recyclerView.layoutManager!!
        val itemView = layoutManager.findViewByPosition(currentPosition)

        // When the view is missing or isViewPartiallyVisible reports true, a scroll is posted and
        // nothing here resumes the transition; PreviewImageLoadListener does so when a thumbnail
        // load finishes. Otherwise the transition starts at once.
        if (itemView == null || layoutManager.isViewPartiallyVisible(itemView, false, true)) {
            // Posted so the scroll runs after the pending layout pass rather than inside it.
            recyclerView.post {
                layoutManager.scrollToPosition(currentPosition)
            }
        } else {
            startPostponedEnterTransition()
        }
    }

    /**
     * One listener serves four views, told apart by identity; any other view throws, so a new
     * clickable view needs its own branch.
     */
    private val onClickListener: View.OnClickListener = View.OnClickListener { view ->
        when (view) {
            bindingView.backArrowImageView -> {
                // Goes through the back dispatcher, whose callback finishes the activity.
                onBackPressed()
            }

            bindingView.operationTextView -> {
                selectMode = !selectMode
                updateSelectMode()
            }

            bindingView.deleteImageBgView -> {
                // With nothing selected, the delete tap is ignored and no dialog appears.
                if (previewPictureAdapter.selectedFiles.isEmpty()) {
                    return@OnClickListener
                }

                ConfirmDeleteDialogFragment.create().show(
                    supportFragmentManager,
                    "ConfirmDeleteDialogFragment"
                )
            }

            bindingView.importPhotoButton -> {
                // The picked image's URI comes back in onActivityResult under
                // REQUEST_CODE_IMAGE_PICK.
                val pickImageIntent = Intent(Intent.ACTION_PICK).apply {
                    type = "image/*"
                }
                val chooser = Intent.createChooser(pickImageIntent, "Choose Photo")
                startActivityForResult(chooser, REQUEST_CODE_IMAGE_PICK)
            }

            else -> throw IllegalStateException("Can not handle click event, unexpected view: $view")
        }
    }

    /**
     * Entering select mode keeps any existing selection; leaving it clears the selection and hides
     * the delete controls.
     */
    private fun updateSelectMode() {
        previewPictureAdapter.selectMode = selectMode
        if (selectMode) {
            bindingView.operationTextView.text = ViewUtils.getText(bindingView, AppStrings.cancel)
            bindingView.showDeleteControls()
        } else {
            bindingView.operationTextView.text = ViewUtils.getText(bindingView, AppStrings.select)
            bindingView.hideDeleteControls()
            previewPictureAdapter.clearSelection()
        }
    }

    /**
     * Passes the adapter's live selection set; any resulting list change reaches the grid only
     * through the state collector.
     */
    fun deleteSelectedPictures() {
        viewModel.viewModelScope.launch {
            viewModel.deletePictures(previewPictureAdapter.selectedFiles)
        }
    }

    /**
     * Holds the current files, the select flag and the selected files; selection uses File
     * equality, so it is keyed by path.
     */
    private class PreviewPictureAdapter :
        RecyclerView.Adapter<PreviewPictureAdapter.PreviewPictureHolder>() {

        /**
         * Null until the first submit, and getItemCount reports 0 meanwhile.
         */
        private var files: List<File>? = null
        var selectMode = false
        val selectedFiles = HashSet<File>()

        init {
            // Item ids come from getItemId, which uses each file's modification time.
            setHasStableIds(true)
        }

        inner class PreviewPictureHolder(val previewPictureItemView: SelectableItemView) :
            RecyclerView.ViewHolder(previewPictureItemView), View.OnClickListener {

            init {
                previewPictureItemView.setOnClickListener(this)
            }

            override fun onClick(view: View) {
                // adapterPosition is negative while an update is pending, and such clicks are
                // dropped.
                val position = adapterPosition
                if (position < 0) {
                    return
                }

                // A bound holder implies submit has run, so the list is non-null here.
                val file = files!![position]

                if (selectMode) {
                    if (selectedFiles.contains(file)) {
                        deselectFile(file, position)
                    } else {
                        selectFile(file, position)
                    }
                } else {
                    val activity = previewPictureItemView.context as Activity

                    // Stored so the exit callback and restorePosition can find this item on the
                    // way back.
                    currentPosition = position

                    // Set to the file's absolute path in onBindViewHolder; the detail screen
                    // receives it to match its shared element.
                    val transitionName = view.transitionName
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        view,
                        transitionName
                    )

                    val intent = Intent(activity, PictureBrowseDetailActivity::class.java).apply {
                        putExtra("picture_position", position)
                        putExtra("transition_name", transitionName)
                    }

                    ContextCompat.startActivity(activity, intent, options.toBundle())
                }
            }
        }

        /**
         * position is not used; the whole list is rebound so every check mark is redrawn.
         */
        fun selectFile(file: File, position: Int) {
            selectedFiles.add(file)
            notifyDataSetChanged()
        }

        fun deselectFile(file: File, position: Int) {
            selectedFiles.remove(file)
            notifyDataSetChanged()
        }

        /**
         * Old selections may refer to files no longer listed, so they are dropped with the list.
         */
        fun submit(files: List<File>) {
            selectedFiles.clear()
            this.files = files
            notifyDataSetChanged()
        }

        fun clearSelection() {
            selectedFiles.clear()
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewPictureHolder {
            val context = parent.context
            val itemView = SelectableItemView(context, null).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 6 dp, rounded to pixels, on every side of each cell.
                    val margin = DensityScaler.instance.roundedPxInt(6)
                    topMargin = margin; bottomMargin = margin
                    marginStart = margin; marginEnd = margin
                }
            }

            return PreviewPictureHolder(itemView)
        }

        override fun onBindViewHolder(holder: PreviewPictureHolder, position: Int) {
            val view = holder.previewPictureItemView
            val file = files!![position]

            // Unique per file, which the shared-element transition needs to match views.
            view.transitionName = file.absolutePath

            if (selectedFiles.contains(file)) {
                view.selectedSignView.show()
            } else {
                view.selectedSignView.hide()
            }

            // The listener resumes a postponed enter transition after this thumbnail loads or
            // fails.
            Glide.with(view)
                .load(file)
                .listener(PreviewImageLoadListener(view))
                .into(view.photoImageView)

            view.tag = position
        }

        override fun getItemCount(): Int {
            return files?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            // Returns 0 when no list has been submitted.
            return files?.let { it[position].lastModified() } ?: 0
        }

        /**
         * Both outcomes resume the postponed transition, so a failed image still lets the screen
         * animate in; returning false leaves Glide's own handling of the result in place.
         */
        private class PreviewImageLoadListener(val view: SelectableItemView) :
            RequestListener<Drawable> {

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                (view.context as Activity).startPostponedEnterTransition()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                (view.context as Activity).startPostponedEnterTransition()
                return false
            }
        }
    }

    companion object {

        /**
         * Matched in onActivityResult to recognise the image picker's reply.
         */
        private const val REQUEST_CODE_IMAGE_PICK = 1

        // Adapter position of the picture last opened in the detail screen.
        var currentPosition = 0
    }
}
