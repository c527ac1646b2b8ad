/*
 * Receives the timer ticks from the activity's progress subject, writes each tick as the bar's
 * progress, and moves to the next screen when the ticks complete or fail.
 */
package com.velnevio.mydefaultpname.tutorial;

import rx.Subscriber;

final class TutorialProgressSubscriber extends Subscriber<Object>
{
	final TutorialActivity	activity;

	@Override
	public final void onCompleted()
	{
		activity.showNextScreen();
	}

	@Override
	public final void onError(Throwable e)
	{
		activity.showNextScreen();
	}

	@Override
	public final void onNext(Object o)
	{
		Long interval = (Long)o;
		// Ticks run from 0 to max - 1, matching the bar's maximum.
		activity.progressBar.setProgress(interval.intValue());
	}

	TutorialProgressSubscriber(TutorialActivity iabactivity)
	{
		activity = iabactivity;
	}
}
