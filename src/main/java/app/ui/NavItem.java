/*
 * A navigation entry holding a label, an action and a one-way done flag.
 */
package app.ui;

import nav.ActivityAction;
import nav.ActivityHost;

public class NavItem {
 private String label;
 private ActivityAction action = null;
 private boolean done;

 public NavItem(final String label) {
  this.label = label;
 }

 /**
  * Does nothing once markDone has run. Otherwise setAction must have been called, since action
  * starts null, and the action runs before the host closes.
  */
 public final void runAction(final ActivityHost host) {
  if (this.done) {
   return;
  }
  
  this.action.perform(host.getActivity());
  host.close();
 }

 public final String getLabel() {
  return this.label;
 }

 public final boolean isDone() {
  return this.done;
 }

 public final void markDone() {
  this.done = true;
 }

 protected final void setAction(final ActivityAction navAction) {
  this.action = navAction;
 }
}
