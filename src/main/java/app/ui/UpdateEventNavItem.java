/*
 * A nav item that updates its conference's event data through UpdateEventAction.
 */
package app.ui;

import com.velnevio.mydefaultpname.conference.Conference;

public final class UpdateEventNavItem extends NavItem {
	final Conference conference;
	
	public UpdateEventNavItem(final String label, final Conference conference) {
		super(label);
		
		// Passing this before conference is assigned works because the action reads conference
		// only later, in perform.
		final UpdateEventAction action = new UpdateEventAction(this);
		this.conference = conference;
		this.setAction(action);
	}
}
