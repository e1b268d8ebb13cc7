package com.dorterix.oldroll

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.camera.statesOpenGlEs2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * The app's start (README): launches the manifest's launcher activity in Robolectric as Android
 * would, follows each activity that a screen starts, saves a screenshot of every screen it reaches
 * under target/screens/ and prints each screen's class. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The screens.dir property overrides the output folder.
        val screens = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        // Null when the package has no launcher activity, and then nothing runs.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var count = 0
        // The phone states OpenGL ES 2, which the camera's and the editor's saver (GPUImage) ask for.
        statesOpenGlEs2()
        // Frames come as the clock moves, as on a phone: the splash keeps its system splash up by
        // asking for frame after frame.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // At most ten screens, so activities that keep starting one another still end the run.
        while (intent != null && count < 10) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            count++
            println("Screen $count: ${screen.name}")
            // 100 ms lets the screen draw before it is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The number prefix keeps the files in the order the screens were reached.
            save(activity, File(screens, "%02d-%s.png".format(count, screen.simpleName)))
            // Lets the screen run what it posted or delayed (the splash waits up to four seconds).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // Only the first activity the screen started is followed; null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        // createBitmap throws on a 0 by 0 decor view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
