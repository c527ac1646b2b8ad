package base

import androidx.lifecycle.s0_2

/** Base of the lead screens' view models. */
abstract class BaseViewModel : s0_2()
