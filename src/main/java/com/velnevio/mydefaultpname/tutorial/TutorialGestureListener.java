/*
 * Turns gestures on a sponsor screen into actions: a fling advances to the next screen when
 * flicking is enabled, and a single tap opens the image set's web link, outside or inside the app
 * depending on isExternalLink.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;

import links.LinkOpener;

import utils.AppUtils;

final class TutorialGestureListener extends GestureDetector.SimpleOnGestureListener
{
	
	final TutorialActivity tutorialActivity;
	private SponsorScreenImageSet imageSet;
	private boolean flickEnabled;

	TutorialGestureListener(TutorialActivity iabactivity, SponsorScreenImageSet set, boolean flick)
	{
		tutorialActivity = iabactivity;
		imageSet = set;
		flickEnabled = flick;
	}

	@Override
	public final boolean onDown(MotionEvent motionevent)
	{
		// Returning true from onDown makes GestureDetector keep tracking the gesture, so fling and
		// tap callbacks are delivered.
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
	{
		if (flickEnabled)
		{
			tutorialActivity.showNextScreen();
		}
		return true;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent motionevent)
	{
		// Taps do nothing when there is no image set or its link is empty.
		if (imageSet != null && AppUtils.isNotEmpty(imageSet.getWebLink()))
		{
			// external link
			if (imageSet.isExternalLink())
			{
				LinkOpener.openExternalLink(tutorialActivity, imageSet.getWebLink());
			}
			// else open it inside the app
			else
			{
				LinkOpener.openInternalLink(tutorialActivity, imageSet.getWebLink());
			}
		}
		return true;
	}
}
