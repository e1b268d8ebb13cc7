/*
 * Runs a camera screen that shows the preview through the selected roll's colour lookup table,
 * takes pictures with an optional countdown and keeps a thumbnail of the latest picture. The
 * selected roll goes through loadRollFilm, which decodes its lookup table, installs it as the
 * preview filter and stores it in lookupTable. onPictureTaken then passes each capture and that
 * table to the camera view model for saving. The isTakingPicture flag links the shutter click to
 * the capture callback, and AppSettings holds the flash, countdown, roll and frame choices across
 * launches. The nested RollPickerSheet changes the roll and frame, and EventBus events refresh the
 * screen while it exists.
 */
package com.dorterix.oldroll.ui.activity

import app.ui.adapters.FrameAdapter
import app.ui.adapters.RollAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import app.base.BaseActivity
import base.requiredPermissions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Grid
import com.dorterix.oldroll.R
import app.settings.AppSettings.instance as AppSettings
import app.settings.RemoteConfig.instance as RemoteConfig
import app.settings.CommonExtKt.loadBitmap
import app.settings.CommonExtKt.loadWithActivity
import app.camera2.CountdownController
import app.camera2.FrameRepository
import app.camera2.ProStatusChecker
import data.RollRepository
import app.dialog.RateDialog
import events.PictureChangedEvent
import events.RollChangedEvent
import app.error.UnhandledClickException
import filter.ImageFilter
import com.bumptech.glide.Glide
import guide.GuideView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.camera.ui.CameraLayout
import app.film.Frame
import app.film.RollFilm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.permission.PermissionChecker
import sheet.RollPickerSheetView
import app.core.DensityScaler.instance as DensityScaler
import app.core.Logger.instance as Logger
import app.core.ViewUtils
import app.core.ViewUtils.hide
import app.core.ViewUtils.location
import app.core.ViewUtils.show
import utils.createTransition
import app.camera.CameraViewModel
import app.camera.PictureViewModel
import app.camera.SubscriptionViewModel

/**
 * Subscribes to EventBus in onCreate and unsubscribes in onDestroy.
 */
class CameraActivity : BaseActivity() {

    private lateinit var cameraViewModel: CameraViewModel
    private lateinit var pictureViewModel: PictureViewModel
    /**
     * The promotion and subscription status come from this view model.
     */
    private lateinit var billingViewModel: SubscriptionViewModel
    private lateinit var binding: CameraLayout
    /**
     * Set to the camera view model's scope in onCreate. The capture callback launches picture
     * saving here.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Busy flag for a single capture. The shutter sets it before a countdown starts, so further
     * clicks during the countdown are ignored. It is cleared only in onPictureTaken, on either of
     * its paths.
     */
    private var isTakingPicture = false
    private val countDown = CountdownController()

    /**
     * Decoded lookup table of the roll whose load finished most recently. It stays null until the
     * first load completes.
     */
    private var lookupTable: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Counts every creation of this screen, including recreations after a configuration
        // change.
        AppSettings.launchCount += 1

        binding = CameraLayout(this)
        setContentView(binding)
        with(binding) {
            // Binding the camera view to this activity's lifecycle lets the view open and close
            // the camera with the screen.
            cameraView.setLifecycleOwner(this@CameraActivity)
            cameraView.addCameraListener(cameraListener)

            // Restores the saved countdown and flash choices, so the icons, the countdown label
            // and the camera flash match what the user last picked.
            countdownImageView.isSelected = countDown.isCountdownEnabled()

            if (countDown.isCountdownEnabled()) {
                countDownTimeTextView.show()
                countDownTimeTextView.text = countDown.countdownTime.toString()
            }
            flashImageView.isSelected = AppSettings.flashOn
            if (AppSettings.flashOn) {
                cameraView.flash = Flash.ON
            } else {
                cameraView.flash = Flash.OFF
            }

            // One listener serves all seven controls. Any view given clickListener needs its own
            // branch in onControlClicked, or a click throws.
            takePictureImageView.setOnClickListener(clickListener)
            rollImageView.setOnClickListener(clickListener)
            previewImageView.setOnClickListener(clickListener)
            settingsImageView.setOnClickListener(clickListener)
            faceFrontImageView.setOnClickListener(clickListener)
            flashImageView.setOnClickListener(clickListener)
            countdownImageView.setOnClickListener(clickListener)
        }

        cameraViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[CameraViewModel::class.java]
        scope = cameraViewModel.viewModelScope

        // Loading the selected roll also prepares lookupTable; until that coroutine finishes, a
        // taken picture is discarded by onPictureTaken.
        loadRollFilm(RollRepository.getRollById(AppSettings.selectedRollId))

        // openPermissionGrant finishes the screen but does not leave onCreate, so the rest of the
        // setup below still runs.
        if (!PermissionChecker.hasPermissions(this, *requiredPermissions())) {
            openPermissionGrant()
        }

        pictureViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[PictureViewModel::class.java]
        loadLatestPicture()

        // Registration has to happen after the binding exists, because both subscribers use it.
        EventBus.getDefault().register(this)

        billingViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))[SubscriptionViewModel::class.java]
        billingViewModel.refreshSubscriptionStatus()

        // The promotion flow runs only while the rate prompt may still appear. Otherwise the new
        // roll screen opens half a second after creation.
        if (AppSettings.shouldRateNeverShow) {

            binding.postDelayed({
                openNewRollFilm()
            }, 500)

        } else {
            // Each promoDetail emission opens the promotion screen; fetchPromoDetail is only requested
            // for users who are not pro while remote promotion is enabled.
            billingViewModel.getPromoDetail().observe(this) {

                FestivalPromoteActivity.start(this, it)
            }
            if (!ProStatusChecker().checkLicense(this) && RemoteConfig.isPromoteEnabled()) {
                billingViewModel.fetchPromoDetail()
            }
        }
    }

    override fun onDestroy() {
        // Unregistering first keeps events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private val cameraListener: CameraListener = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)
            // onPictureTaken is skipped unless loadRollFilm has already stored the lookup table;
            // without one the capture is dropped, and the busy flag and spinner are reset so the
            // shutter works again.
            val bitmap = lookupTable
            if (null == bitmap) {
                isTakingPicture = false
                binding.progressBar.hide()
                return
            }

            // Saving runs in the view model scope, so it is not cancelled by a configuration
            // change; a screen destroyed meanwhile shows no picture, and one whose state is saved (in
            // the background or gone) no rate prompt.
            scope.launch {
                val uri = cameraViewModel.takePhoto(result, bitmap)
                // Glide is bound to this activity, so no load is started once it is destroyed. The
                // flag and spinner are still reset.
                if (!isDestroyed) Glide.with(this@CameraActivity).load(uri).circleCrop().into(binding.previewImageView)
                isTakingPicture = false
                binding.progressBar.hide()
                AppSettings.takingPicturesCount += 1
                // The rate dialog appears once takingPicturesCount reaches showRateTakingPicturesCount
                // and keeps appearing on every later shot until shouldRateNeverShow is set.
                if (!supportFragmentManager.isStateSaved && !AppSettings.shouldRateNeverShow && AppSettings.takingPicturesCount >= AppSettings.showRateTakingPicturesCount) {
                    ViewUtils.showDialog(RateDialog.companion.create(), supportFragmentManager, "RateDialogFragment")
                }
            }
        }

        // Callback of camera open
        override fun onCameraOpened(options: CameraOptions) {
        }
    }

    /**
     * Compares the clicked view by reference against each control of the binding.
     */
    private val clickListener = View.OnClickListener { view: View -> onControlClicked(view) }

    private fun onControlClicked(view: View) {
        when {
            view === binding.takePictureImageView -> {
                // Permissions are checked again on every shot, because they can be revoked while
                // the screen is open.
                val permissions = requiredPermissions()
                if (!PermissionChecker.hasPermissions(this, *permissions)) {
                    openPermissionGrant()
                    return
                }
                if (isTakingPicture) {
                    Logger.logDebug("CameraActivity", "It is taking picture!")
                    return
                }
                isTakingPicture = true
                if (countDown.isCountdownEnabled()) {
                    // The timer's duration is the countdown in seconds times 1000, ticking each
                    // second. For example, 3 gives 3000 ms, and a tick at 2400 ms left shows 2
                    // because the division truncates.
                    object : CountDownTimer(countDown.countdownTime * 1000L, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            binding.countDownTimeTextView.text = (millisUntilFinished / 1000).toString()
                        }

                        override fun onFinish() {
                            // Restores the label to the full countdown for the next shot. The
                            // spinner only appears once the actual capture starts.
                            binding.countDownTimeTextView.text = countDown.countdownTime.toString()
                            binding.cameraView.takePicture()
                            binding.progressBar.show()
                        }
                    }.start()
                } else {
                    binding.cameraView.takePicture()
                    binding.progressBar.show()
                }
            }

            view === binding.rollImageView -> {
                // The sheet reports a roll choice back through onRollSelected on this activity.
                ViewUtils.showDialog(RollPickerSheet.newInstance(), supportFragmentManager, "RollFrameBottomSheetDialogFragment")
            }

            view === binding.previewImageView -> {
                ViewUtils.startActivity(this, Intent(this, PictureListActivity::class.java))
            }

            view === binding.settingsImageView -> {
                ViewUtils.startActivity(this, Intent(this, SettingsActivity::class.java))
            }

            view === binding.faceFrontImageView -> {
                // The icon's selected state mirrors whether the front camera is active. Nothing is
                // saved, so each launch starts with the view's default facing.
                if (binding.cameraView.facing === Facing.BACK) {
                    binding.cameraView.facing = Facing.FRONT
                    binding.faceFrontImageView.isSelected = true
                } else {
                    binding.cameraView.facing = Facing.BACK
                    binding.faceFrontImageView.isSelected = false
                }
            }

            view === binding.flashImageView -> {
                // Toggles between OFF and ON only and saves the result, which onCreate reads back
                // on the next launch.
                if (binding.cameraView.flash === Flash.OFF) {
                    binding.cameraView.flash = Flash.ON
                    AppSettings.flashOn = true
                } else {
                    binding.cameraView.flash = Flash.OFF
                    AppSettings.flashOn = false
                }
                binding.flashImageView.isSelected = AppSettings.flashOn
            }

            view === binding.countdownImageView -> {
                // CountdownController decides the next value in its cycle. When the new value
                // turns the countdown off, the label is hidden, but its text is still updated.
                val d = countDown.nextCountdownTime()
                countDown.setCountdownTime(d)
                binding.countDownTimeTextView.text = d.toString()
                if (countDown.isCountdownEnabled()) {
                    binding.countDownTimeTextView.show()
                } else {
                    binding.countDownTimeTextView.hide()
                }
                binding.countdownImageView.isSelected = countDown.isCountdownEnabled()
            }

            else -> throw UnhandledClickException(view, "Can't handle click event!")
        }
    }

    private fun openNewRollFilm() {
        // Starts the new roll screen with a fixed roll identifier string.
        NewRollFilmActivity.start(this, "kodak_elite_200")
    }

    private fun loadRollFilm(rollFilm: RollFilm) {

        // Runs on the activity's lifecycle scope, so the decode is cancelled if the screen is
        // destroyed. Each call starts a separate coroutine.
        lifecycleScope.launch {
            // Decoding the roll's lookup table runs off the main thread; the result is then used
            // on the main dispatcher of this screen's lifecycle scope.
            var bitmap = withContext(Dispatchers.Default) {
                loadBitmap(this@CameraActivity, rollFilm.clutRawRes)
            }
            // This is stored before the filter is set, so a capture can use the new table as soon
            // as it exists.
            lookupTable = bitmap

            // The lookup table is applied to a new ImageFilter, which replaces the camera
            // preview filter for this roll.
            val filter = ImageFilter()

            filter.apply(lookupTable)

            binding.cameraView.setFilter(filter)
        }
    }

    /**
     * Called by RollPickerSheet. The roll icon changes at once, while the preview filter and
     * lookupTable change only when the asynchronous load finishes.
     */
    fun onRollSelected(rollFilm: RollFilm) {
        loadRollFilm(rollFilm)
        binding.rollImageView.setImageResource(rollFilm.imageRes)
    }

    /**
     * Leaves this screen for the permission screen, with a finish that uses the exit transition.
     */
    private fun openPermissionGrant() {
        ViewUtils.startActivity(this, Intent(this, GrantPermissionsActivity::class.java))
        finishAfterTransition()
    }

    /**
     * Bottom sheet with two tabs, one for rolls and one for frames, and a first-time guide that
     * points at the frame tab. It must be shown by CameraActivity, because a roll choice casts its
     * host activity to that type.
     */
    class RollPickerSheet : BottomSheetDialogFragment() {

        /**
         * Created on first use and shared by the roll and frame click handlers.
         */
        private val proStatusChecker  by lazy {
            ProStatusChecker()
        }

        /**
         * Both lists are read once, when the sheet is constructed.
         */
        private val rolls = RollRepository.getRolls()
        private val frames = FrameRepository.INSTANCE.presets

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setStyle(STYLE_NORMAL, R.style.theme)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {

            val sheet: RollPickerSheetView = RollPickerSheetView(inflater.context)

            // Scrolls so that the currently selected roll is visible when the sheet opens.
            sheet.rollRecyclerView.scrollToPosition(RollRepository.indexOf(AppSettings.selectedRollId))

            val rollAdapter = RollAdapter(rolls)
            rollAdapter.setOnItemClickListener(object : RollAdapter.OnRollClickListener {
                override fun onRollNameClick(view: View, rollFilm: RollFilm, position: Int) {
                    // Every click closes the sheet first, whatever action follows.
                    dismiss()

                    val context = view.context
                    // A roll marked as a pro feature needs a valid license. Without one, the click
                    // opens the upgrade screen instead of selecting the roll.
                    if (!proStatusChecker.checkLicense(context) && rollFilm.isProFeature) {
                        if (rollFilm.isProFeature && !proStatusChecker.checkLicense(context)) {
                            ViewUtils.startActivity(
                                context,
                                Intent(context, UpgradeToProActivity::class.java)
                            )
                            return
                        }
                        openRoll(context, rollFilm)
                        return
                    }
                    // Reselecting the current roll does nothing. For a new roll, the activity
                    // reloads the filter before the id is saved, then the adapter redraws to show
                    // the new selection.
                    if (AppSettings.selectedRollId != rollFilm.id) {
                        val selectionActivity: CameraActivity = activity as CameraActivity
                        selectionActivity.onRollSelected(rollFilm)
                        AppSettings.selectedRollId = rollFilm.id
                        rollAdapter.notifyDataSetChanged()
                    }
                }

                // A click on the roll image opens that roll's detail screen, with no license
                // check.
                override fun onRollImageClick(view: View, rollFilm: RollFilm, position: Int) {
                    dismiss()
                    val context = view.context
                    openRoll(context, rollFilm)
                }

                private fun openRoll(context: Context, rollFilm: RollFilm) {
                    RollDetailActivity.start(context, rollFilm.id)
                }
            })
            sheet.rollRecyclerView.adapter = rollAdapter

            val frameAdapter = FrameAdapter(frames)
            frameAdapter.setOnItemClickListener(object : FrameAdapter.OnFrameClickListener {
                override fun onStateClick(view: View, frame: Frame, position: Int) {
                    selectFrame(frame)
                }

                override fun onFrameImageClick(view: View, frame: Frame, position: Int) {
                    selectFrame(frame)
                }

                private fun selectFrame(frame: Frame) {
                    dismiss()
                    // Only the frame with id "none" is free. Any other frame without a license
                    // opens the upgrade screen and leaves the saved frame unchanged.
                    if (frame.frameId !="none" && !proStatusChecker.checkLicense(sheet.context)) {
                        UpgradeToProActivity.start(sheet.context)
                        return
                    } else {
                        if (AppSettings.selectedFrameId != frame.frameId) {
                            AppSettings.selectedFrameId = frame.frameId
                            frameAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
            sheet.frameRecyclerView.adapter = frameAdapter

            sheet.downArrowImageView.setOnClickListener {
                dismiss()
            }
            // The two tab buttons are mutually exclusive: each one selects itself, clears the
            // other and swaps which list is visible, with an animated transition.
            sheet.rollImageView.setOnClickListener {
                it.isSelected = true
                sheet.frameImageView.isSelected = false
                sheet.titleTextView.text = getString(R.string.roll)
                TransitionManager.beginDelayedTransition(sheet, createTransition())
                sheet.frameRecyclerView.hide()
                sheet.rollRecyclerView.show()
            }
            sheet.frameImageView.setOnClickListener {
                it.isSelected = true
                sheet.rollImageView.isSelected = false
                sheet.titleTextView.text = getString(R.string.frame)
                TransitionManager.beginDelayedTransition(sheet, createTransition())
                sheet.frameRecyclerView.show()
                sheet.rollRecyclerView.hide()
            }

            // The guide overlay is attached only after layout, because it needs the dialog
            // window's decor view and the measured size and position of the frame tab button.
            if (AppSettings.shouldShowNewRollFilm) {
                sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        var window: Window? = null
                        var contentView: View? = null
                        // Before the dialog has a window, contentView stays null. The listener
                        // then remains registered and tries again on the next layout pass.
                        if (dialog != null && dialog!!.getWindow() != null) {
                            window = dialog!!.getWindow()
                            contentView = window!!.getDecorView()
                        }

                        if (contentView is ViewGroup) {
                            // Turns off fitsSystemWindows on the decor, but only when a window was
                            // found.
                            window?.let { contentView.fitsSystemWindows = false }

                            val guideView = GuideView(contentView.context).apply {
                                guideTextView.text = getString(R.string.guide)
                            }

                            // The highlight rectangle starts at the tab button's location and
                            // takes its measured width and height. For example, a location of
                            // (100, 1500) and a 48×48 button give the rectangle (100, 1500, 148,
                            // 1548).
                            val viewLocation = location(sheet.frameImageView)

                            contentView.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                            // Highlight the frame tab button for the guide
                            val targetRect = Rect()
                            targetRect.left = viewLocation[0]
                            targetRect.top = viewLocation[1]
                            targetRect.right = targetRect.left + sheet.frameImageView.width
                            targetRect.bottom = targetRect.top + sheet.frameImageView.height
                            guideView.setHighlight(targetRect, DensityScaler.scaleInt(40))
                            // Clearing the flag and removing this listener make the guide appear
                            // once, on the first sheet that lays out successfully.
                            AppSettings.shouldShowNewRollFilm = false
                            sheet.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                        }
                    }
                })
            }

            return sheet
        }

        companion object {
            fun newInstance(): RollPickerSheet {
                return RollPickerSheet()
            }
        }
    }

    /**
     * Shows the newest saved picture as the preview thumbnail. When loadLatestFile returns null,
     * the thumbnail keeps its current image.
     */
    private fun loadLatestPicture() {
        lifecycleScope.launch {
            pictureViewModel.loadLatestFile()?.let { f ->
                loadWithActivity(this@CameraActivity) {
                    it.load(f).into(binding.previewImageView)
                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread, so the thumbnail can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPicturesChangedEvent(picturesChangedEvent: PictureChangedEvent) {
        loadLatestPicture()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRollChangedEvent(rollChangedEvent: RollChangedEvent) {
        // Reloads whichever roll is saved as selected at the moment the event arrives, and updates
        // both the filter and the icon.
        var roll = RollRepository.getRollById(AppSettings.selectedRollId)
        loadRollFilm(roll)
        binding.rollImageView.setImageResource(roll.imageRes)

    }

    /**
     * These settings are reapplied on every start, so changes made in the settings screen take
     * effect when the user comes back.
     */
    override fun onStart() {
        super.onStart()
        with(binding.cameraView) {
            playSounds = !AppSettings.silentShootingOn
            grid = if (AppSettings.showGrid) Grid.DRAW_3X3 else Grid.OFF
        }
    }
}
