/*
 * Writes each track in the list through the owner's trackDao with createOrUpdate when call runs,
 * then returns null. Any SQLException ends the loop and propagates to the caller.
 */
package com.velnevio.mydefaultpname.tracks;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

final class TrackBatchSaver implements Callable
{
	final TrackStore	owner;
	final Iterable		tracks;


	@Override
	public final Object call() throws SQLException
	{
		for (TrackData t : (Iterable<TrackData>)tracks)
		{
			owner.trackDao.createOrUpdate(t);
		}
		return null;
	}

	TrackBatchSaver(TrackStore trackstore, List list)
	{
		owner = trackstore;
		tracks = list;
	}
}
