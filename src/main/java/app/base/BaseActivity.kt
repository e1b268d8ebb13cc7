package app.base

import androidx.appcompat.app.AppCompatActivity

/** The base of every screen: an AppCompat activity. */
open class BaseActivity : AppCompatActivity()
