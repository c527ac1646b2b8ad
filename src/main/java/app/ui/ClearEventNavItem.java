/*
 * A nav item that clears the loaded event. All instances share one ClearEventAction, which has no
 * fields.
 */
package app.ui;

import nav.ActivityAction;

public final class ClearEventNavItem extends NavItem {
 private static ActivityAction clearAction = new ClearEventAction();
 
 public ClearEventNavItem(final String label) {
   super(label);
   this.setAction(clearAction);
 }
}
