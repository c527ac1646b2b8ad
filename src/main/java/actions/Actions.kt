/*
 * Declares the click callbacks of seven kinds of screen or view. Through @JvmStatic, each
 * companion helper is a static method for Java callers: it takes the target as its first argument
 * and returns whatever the target's member returns.
 */
package actions

import android.view.View

// What a screen does with the clicks that DispatchingClickListener hands it; each static helper
// passes the click to the screen's own member.

interface ClickActions {
    fun onPrimaryClick(view: View)
    fun onSecondaryClick(view: View)

    companion object {
        @JvmStatic fun onPrimaryClick(target: ClickActions, view: View) = target.onPrimaryClick(view)
        @JvmStatic fun onSecondaryClick(target: ClickActions, view: View) = target.onSecondaryClick(view)
    }
}

/**
 * Has ClickActions' two members plus onButtonClick, but does not extend ClickActions, so a
 * ListActions target cannot be passed where a ClickActions is wanted.
 */
interface ListActions {
    fun onPrimaryClick(view: View)
    fun onSecondaryClick(view: View)
    fun onButtonClick()

    companion object {
        @JvmStatic fun onPrimaryClick(target: ListActions, view: View) = target.onPrimaryClick(view)
        @JvmStatic fun onSecondaryClick(target: ListActions, view: View) = target.onSecondaryClick(view)
        @JvmStatic fun onButtonClick(target: ListActions) = target.onButtonClick()
    }
}

interface ItemActions {
    fun onButtonClick()

    companion object {
        @JvmStatic fun onButtonClick(target: ItemActions) = target.onButtonClick()
    }
}

/**
 * Has the same members as ClickActions but is an unrelated type, so an implementer of one is not
 * an instance of the other.
 */
interface ViewActions {
    fun onPrimaryClick(view: View)
    fun onSecondaryClick(view: View)

    companion object {
        @JvmStatic fun onPrimaryClick(target: ViewActions, view: View) = target.onPrimaryClick(view)
        @JvmStatic fun onSecondaryClick(target: ViewActions, view: View) = target.onSecondaryClick(view)
    }
}

/**
 * ToggleActions, SectionActions and PanelActions each declare only onViewClick and share no
 * supertype, so each one must be implemented by name.
 */
interface ToggleActions {
    fun onViewClick(view: View)

    companion object {
        @JvmStatic fun onViewClick(target: ToggleActions, view: View) = target.onViewClick(view)
    }
}

interface SectionActions {
    fun onViewClick(view: View)

    companion object {
        @JvmStatic fun onViewClick(target: SectionActions, view: View) = target.onViewClick(view)
    }
}

interface PanelActions {
    fun onViewClick(view: View)

    companion object {
        @JvmStatic fun onViewClick(target: PanelActions, view: View) = target.onViewClick(view)
    }
}
