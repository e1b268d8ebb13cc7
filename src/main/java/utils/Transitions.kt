package utils

import androidx.transition.AutoTransition
import androidx.transition.Transition

/** The transition of a panel that swaps its content: the old fades out, the rest moves, the new fades in. */
fun createTransition(): Transition = AutoTransition().setDuration(200)
