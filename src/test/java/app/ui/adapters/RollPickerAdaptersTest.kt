/*
 * Binds every row of RollAdapter and FrameAdapter and reads the state text of each row, once for a
 * free user and once for a pro user. behindLicenceCheck builds every ProStatusChecker with its
 * real methods but a passing signature check, so the stored pro flag decides the result. With six
 * rolls and six frame presets, a free user sees the last two rolls locked and wearing the pro
 * badge, and every frame except the selected one locked. For a pro user every row reads selected
 * or available.
 */
package app.ui.adapters

import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.camera2.FrameRepository
import app.camera2.ProStatusChecker
import app.film.Frame
import app.rollview.FrameItemView
import app.rollview.RollView
import app.settings.AppSettings
import com.dorterix.oldroll.R
import data.RollRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Answers
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mockConstruction
import org.mockito.Mockito.withSettings
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RollPickerAdaptersTest {
    /**
     * The theme wrapper lets the inflated rows resolve theme attributes, and the expected state
     * strings come from the same resources.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.theme)
    private val settings = AppSettings.instance
    private val selected = context.getString(R.string.state_selected)
    private val locked = context.getString(R.string.state_locked)
    private val use = context.getString(R.string.state_available)

    private fun behindLicenceCheck(block: () -> Unit) =
        mockConstruction(ProStatusChecker::class.java, withSettings().defaultAnswer(Answers.CALLS_REAL_METHODS)) { m, _ ->
            doReturn(true).`when`(m).isPackageSignatureValid(any())
        }.use { block() }

    private fun <VH : RecyclerView.ViewHolder> rows(adapter: RecyclerView.Adapter<VH>): List<View> =
        List(adapter.itemCount) { adapter.createViewHolder(FrameLayout(context), 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }

    @Test
    fun rollsAreSelectedLockedOrAvailableAndOnlyLockedProRollsWearTheBadge() = behindLicenceCheck {
        // kodak_elite_200 is the second roll in the repository, so position 1 is the one that
        // reads selected.
        settings.selectedRollId = "kodak_elite_200"
        settings.setProUser(false)
        val free = rows(RollAdapter(RollRepository.getRolls())).map { it as RollView }
        // Rows come in repository order: positions 4 and 5 are the locked pro rolls.
        assertEquals(listOf(use, selected, use, use, locked, locked), free.map { it.stateTextView.text.toString() })
        assertEquals(listOf(false, false, false, false, true, true), free.map { it.proLabelImageView.visibility == View.VISIBLE })

        settings.setProUser(true)
        val pro = rows(RollAdapter(RollRepository.getRolls())).map { it as RollView }
        assertEquals(listOf(use, selected, use, use, use, use), pro.map { it.stateTextView.text.toString() })
        assertEquals(List(6) { false }, pro.map { it.proLabelImageView.visibility == View.VISIBLE })
    }

    @Test
    fun framesOtherThanTheSelectedOneAreLockedUnlessTheUserIsPro() = behindLicenceCheck {
        val frames = FrameRepository.INSTANCE.presets
        settings.setProUser(false)
        // Nothing selects a frame here, so the stored frame is the first preset, which reads
        // selected, and the other five read locked.
        assertEquals(listOf(selected) + List(5) { locked },
            rows(FrameAdapter(frames)).map { (it as FrameItemView).stateTextView.text.toString() })

        settings.setProUser(true)
        // f2 is the third preset, so position 2 reads selected and the rest, being unlocked for a
        // pro user, read available.
        settings.selectedFrameId = "f2"
        assertEquals(listOf(use, use, selected, use, use, use),
            rows(FrameAdapter(frames)).map { (it as FrameItemView).stateTextView.text.toString() })
    }
}
