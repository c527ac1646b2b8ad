/*
 * Holds static helpers under an abstract base that implements y_2 and leaves its single-letter
 * members to subclasses. The helpers turn string or integer codes into filters, download tasks,
 * scale types and deep-link targets. They also rework ClearKey JSON, hex colors and MPEG-TS
 * adaptation fields, and query DRM key status, Wi-Fi, permissions and tracing. Other helpers send
 * log records through LinkOpener, and filter or enrich presentation and poster lists loaded from
 * the app's repositories. Each helper works only on its arguments, except isTraceEnabled, which
 * fills two static fields on first use and reuses them.
 */
package com.google.android.exoplayer2.drm;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.util.Pair;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigSource;
import com.velnevio.mydefaultpname.config.ConfigTask;
import com.velnevio.mydefaultpname.config.ConfigWrapper;
import com.velnevio.mydefaultpname.home.HomeSource;
import com.velnevio.mydefaultpname.home.HomeTask;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterPerson;
import com.velnevio.mydefaultpname.posters.PosterSortKey;
import com.velnevio.mydefaultpname.posters.PosterSource;
import com.velnevio.mydefaultpname.posters.PosterTask;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationSource;
import com.velnevio.mydefaultpname.presentations.PresentationTask;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PresenterRepository;
import com.velnevio.mydefaultpname.presenters.PresenterScheduleRepository;
import com.velnevio.mydefaultpname.presenters.PresenterSource;
import com.velnevio.mydefaultpname.presenters.PresenterTask;
import com.velnevio.mydefaultpname.presenters.PresenterSimpleTask;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.ReportingException;
import com.velnevio.mydefaultpname.network.DownloadTask;
import com.velnevio.mydefaultpname.sponsors.SponsorTask;
import com.velnevio.mydefaultpname.appusers.AppUserSource;
import com.velnevio.mydefaultpname.appusers.AppUserTask;
import com.velnevio.mydefaultpname.booths.BoothSource;
import com.velnevio.mydefaultpname.booths.BoothTask;
import com.velnevio.mydefaultpname.missions.MissionTask;
import com.velnevio.mydefaultpname.menu.MenuSource;
import com.velnevio.mydefaultpname.news.NewsSource;
import com.velnevio.mydefaultpname.news.NewsTask;
import com.velnevio.mydefaultpname.messages.MessageTask;
import com.velnevio.mydefaultpname.tasks.TaskListTask;
import com.velnevio.mydefaultpname.tasks.TaskSource;
import com.velnevio.mydefaultpname.whoswho.WhosWhoSource;
import com.velnevio.mydefaultpname.whoswho.WhosWhoTask;
import com.velnevio.mydefaultpname.documents.DocumentSource;
import com.velnevio.mydefaultpname.documents.DocumentTask;
import com.velnevio.mydefaultpname.meeting.MeetingTask;
import com.velnevio.mydefaultpname.team_members.TeamSource;
import com.velnevio.mydefaultpname.team_members.TeamTask;
import com.velnevio.mydefaultpname.todos.TodoSource;
import com.velnevio.mydefaultpname.feed.FeedTask;

import utils.AppUtils;
import links.LinkOpener;
import appuserfilters.AppUserFilter;
import appuserfilters.AppUserTypeFilter;
import posterfilters.PosterPresenterFilter;
import posterfilters.PosterPresenterTypeFilter;
import deeplinks.DeepLinkTarget;
import progress.ProgressInfo;
import content.ContentTask;
import chains.ChainedTask;
import com.velnevio.mydefaultpname.menu.MenuTask;
import programs.ProgramSource;
import reports.ReportTask;
import reports.ReportByIdTask;
import extras.ExtraTask;
import events.EventTask;
import sessions.SessionTask;
import forms.FormTask;
import resources.ResourceSource;
import resources.ResourceTask;
import surveys.SurveySource;
import surveys.SurveyTask;
import results.ResultTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class h0_2 implements y_2 {


	public abstract boolean c();

	public abstract void g(int first, int second, int third, int fourth, int fifth, int sixth, int seventh, int eighth);

	public abstract void h();

	public abstract int i();

	public abstract int j();

	public abstract ProgressInfo b();

	public abstract h0_2 w(ArrayList presentationCategories);

	public abstract h0_2 x(byte[] presenterId);


	/**
	 * Returns the input untouched on API 27 and above. Below that, it rebuilds the JSON keeping
	 * only k, kid and kty of each key, so any other field is dropped. For example, a kid of
	 * "ab-c_d" becomes "ab+c/d". Malformed JSON or a missing field is logged and the original
	 * bytes come back.
	 */
	public static byte[] adjustResponseData(byte[] data) {
		if (com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			return data;
		}
		try {
			// Below API 27 the URL-safe base64 characters of the key values are replaced by the standard ones.
			JSONObject response = new JSONObject(new String(data, java.nio.charset.StandardCharsets.UTF_8));
			StringBuilder adjustedResponse = new StringBuilder();
			adjustedResponse.append("{\"keys\":[");
			JSONArray keys = response.getJSONArray("keys");
			for (int i = 0; i < keys.length(); ++i) {
				if (i != 0) {
					adjustedResponse.append(",");
				}
				JSONObject key = keys.getJSONObject(i);
				adjustedResponse.append("{\"k\":\"");
				adjustedResponse.append(key.getString("k").replace('-', '+').replace('_', '/'));
				adjustedResponse.append("\",\"kid\":\"");
				adjustedResponse.append(key.getString("kid").replace('-', '+').replace('_', '/'));
				adjustedResponse.append("\",\"kty\":\"");
				adjustedResponse.append(key.getString("kty"));
				adjustedResponse.append("\"}");
			}
			adjustedResponse.append("]}");
			return com.google.android.exoplayer2.util.Util.getUtf8Bytes(adjustedResponse.toString());
		} catch (JSONException e) {
			com.google.android.exoplayer2.util.Log.e("ClearKeyUtil",
					"Failed to adjust response data: " + new String(data, java.nio.charset.StandardCharsets.UTF_8), e);
		}
		return data;
	}


	/**
	 * "0" gives the base filter, and "1", "2", "4" and "8" give type filters built with 1, 3, 0
	 * and 2. Any other key, such as "3", returns null before setValue is called. A null key makes
	 * the string switch throw NullPointerException.
	 */
	public static PosterPresenterFilter createPosterPresenterFilter(String key, String value) {
		PosterPresenterFilter filter;
		switch (key) {
			case "0": {
				filter = new PosterPresenterFilter();
				break;
			}

			case "1": {
				filter = new PosterPresenterTypeFilter(1);
				break;
			}

			case "2": {
				filter = new PosterPresenterTypeFilter(3);
				break;
			}

			case "4": {
				filter = new PosterPresenterTypeFilter(0);
				break;
			}

			case "8": {
				filter = new PosterPresenterTypeFilter(2);
				break;
			}

			default: {
				new ReportingException("Poster Presenters Filter does not exist: " + key);
				return null;
			}
		}

		filter.setValue(value);
		return filter;
	}

	/**
	 * Same scheme as createPosterPresenterFilter with an extra key "16". An unknown key returns null
	 * before setValue is reached.
	 */
	public static AppUserFilter createAppUserFilter(Conference conference, String selectedFilter, String value) {
		AppUserFilter filter;
		switch (selectedFilter) {
			case "0": {
				filter = new AppUserFilter(conference);
				break;
			}

			case "1": {
				filter = new AppUserTypeFilter(1, conference);
				break;
			}

			case "2": {
				filter = new AppUserTypeFilter(4, conference);
				break;
			}

			case "4": {
				filter = new AppUserTypeFilter(0, conference);
				break;
			}

			case "8": {
				filter = new AppUserTypeFilter(3, conference);
				break;
			}

			case "16": {
				filter = new AppUserTypeFilter(2, conference);
				break;
			}

			default: {
				filter = null;
				break;
			}
		}

		// Keys other than 0, 1, 2, 4, 8 and 16 arrive here with a null filter; "32", for example,
		// returns null.
		if (filter == null) {
			new ReportingException("App User Filter does not exist: " + selectedFilter);
			return null;
		}
		filter.setValue(value);
		return filter;
	}


	/**
	 * Several options wrap a source or another task, so the returned object is the outermost
	 * layer. Values with no case, such as 0, 10, 11 or 13, throw IllegalArgumentException instead
	 * of returning null.
	 */
	public static com.velnevio.mydefaultpname.network.DownloadTask createDownloadTask(int downloadOption, Conference conference) {
		switch (downloadOption) {
			case 1:
				return new SponsorTask(conference, new PresentationSource(conference));

			case 2:
				return new PosterTask(conference, new PosterSource(conference));

			case 3:
				return new AppUserTask(conference, new AppUserSource(conference));

			case 4:
				return new ContentTask(conference);

			case 5:
				// The inner BoothTask, built with 0, reads BoothSource, and the outer one, built
				// with 1, receives the inner task where the other options pass a source.
				BoothTask exhibitorTask = new BoothTask(new BoothSource(conference), conference, 0);
				return new BoothTask(exhibitorTask, conference, 1);

			case 6:
				return new PresenterTask(conference, new PresenterSource(conference));

			case 7:
				return new PresenterSimpleTask(conference);
			case 8:
				// Built inside out: a ConfigSource in a ConfigWrapper with 0, then MenuSource and
				// MenuTask, a second ConfigWrapper with 1, then ChainedTask, with MissionTask
				// outermost.
				return new MissionTask(
						conference,
						new ChainedTask(
								conference,
								new ConfigWrapper(
										new MenuTask(conference,
												new MenuSource(conference, new ConfigWrapper(new ConfigSource(conference), conference, 0))),
										conference, 1)));
			case 9:
				return new NewsTask(conference, new NewsSource(conference));

			case 12:
				return new PresentationTask(conference,
						new ProgramSource(conference));

			case 14:
				return new MessageTask(conference);

			case 15:
				return new ReportTask(conference);

			case 16:
				return new ExtraTask(conference);

			case 17:
				return new TaskListTask(conference, new TaskSource(conference));

			case 18:
				return new EventTask(conference);

			case 19:
				return new SessionTask(conference);

			case 20:
				return new WhosWhoTask(conference, new WhosWhoSource(conference));

			case 21:
				return new ResourceTask(conference, new ResourceSource(conference));

			case 22:
				return new FormTask(conference);

			case 23:
				return new HomeTask(conference, new HomeSource(conference));

			case 24:
				return new SurveyTask(conference, new SurveySource(conference));

			case 25:
				return new ConfigTask(conference);

			case 26:
				return new MeetingTask(conference);

			case 27:
				return new DocumentTask(conference, new DocumentSource(conference));

			case 28:
				return new TeamTask(conference, new TeamSource(conference));

			case 29:
				return new TeamTask(conference, new TodoSource(conference));

			case 30:
				return new FeedTask(conference, "General", null, false);

			case 31:
				return new ResultTask(conference);

			case 32:
				return new ReportByIdTask("0", conference);

			default:
				throw new IllegalArgumentException(
						"Invalid download option for download factory: " + downloadOption);
		}
	}

	/**
	 * Accepts "#RRGGBB" or "#AARRGGBB" and lowers each color channel by 0xF, clamping at 0. Alpha
	 * is kept, or set to 255 for the six-digit form. The output is always eight lowercase hex
	 * digits with alpha first: "#80FF2010" gives "#80f01101" and "#123456" gives "#ff032547".
	 * Non-hex text throws NumberFormatException.
	 */
	public static String darkenColor(String color) {
		int a, r, g, b;
		long l = Long.parseLong(color.substring(1), 16);
		int start = 1;

		if (color.length() == 9) {
			a = (int) Long.parseLong(color.substring(start, start + 2), 16);
			start += 2;
		} else {
			a = 255;
		}

		// The cast binds before the shift, and the 0xff mask after each shift keeps a single byte,
		// so alpha in the eight-digit form never leaks into red.
		r = (int) l >> 16 & 0xff;
		g = (int) l >> 8 & 0xff;
		b = (int) l >> 0 & 0xff;

		r = r > 0xf ? (r - 0xf) : 0;
		g = g > 0xf ? (g - 0xf) : 0;
		b = b > 0xf ? (b - 0xf) : 0;

		return String.format("#%02x%02x%02x%02x", a, r, g, b);
	}

	/**
	 * Returns defaultColor when AppUtils.hasText finds no text or when Color.parseColor rejects
	 * the string, such as "#12345". Otherwise the parsed color overwrites the parameter and is
	 * returned.
	 */
	public static int parseColorOrDefault(int defaultColor, String color) {
		if (!AppUtils.hasText(color)) {
			return defaultColor;
		}

		try {
			defaultColor = Color.parseColor(color);
		} catch (IllegalArgumentException ignore) {
			// Ignore
		}

		return defaultColor;
	}

	/**
	 * Only the Wi-Fi entry is checked, and a null NetworkInfo counts as not connected.
	 */
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * Stops at the first permission not granted, so later entries are not checked. An empty array
	 * returns true.
	 */
	public static boolean hasPermissions(Context context, String[] permissions) {
		for (String perm : permissions) {
			if (androidx.core.content.ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Set together with traceTagApp the first time isTraceEnabled falls back to reflection. Once
	 * set, later calls skip Trace.isEnabled and invoke the cached method directly.
	 */
	private static Method isTagEnabledMethod;
	private static long traceTagApp;


	/**
	 * Tries Trace.isEnabled first. If the platform lacks it, the resulting NoSuchMethodError or
	 * NoClassDefFoundError is swallowed, and isTagEnabled is looked up by reflection with the app
	 * trace tag. An exception thrown inside the invoked method is unwrapped from
	 * InvocationTargetException and rethrown. Any other reflection failure is logged and yields
	 * false.
	 */
	public static boolean isTraceEnabled() {
		try {
			if (isTagEnabledMethod == null) {
				return Trace.isEnabled();
			}
		} catch (NoSuchMethodError | NoClassDefFoundError e) {
			// Fallthrough.
		}
		boolean isTraceEnabled = false;
		try {
			if (isTagEnabledMethod == null) {
				traceTagApp = Trace.class.getField("TRACE_TAG_APP").getLong(null);
				isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
			}
			isTraceEnabled = (Boolean) isTagEnabledMethod.invoke(null, traceTagApp);
		} catch (Exception e) {
			if (e instanceof InvocationTargetException) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else {
					throw new RuntimeException(cause);
				}
			}
			Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
		}
		return isTraceEnabled;
	}

	/**
	 * Returns null when the key status map is null. A missing or non-numeric entry becomes
	 * Long.MIN_VALUE + 1 in its slot, so a map holding only LicenseDurationRemaining=3600 gives
	 * (3600, Long.MIN_VALUE + 1). Values are cast to String, so a non-String value throws
	 * ClassCastException.
	 */
	public static Pair<Long, Long> getLicenseDurationRemainingSec(DrmSession response) {
		Map headers = response.queryKeyStatus();
		Long licenseDurationRemainingSec;
		Long playbackDurationRemainingSec;
		if (headers == null) {
			return null;
		}
		try {
			String header = (String) headers.get("LicenseDurationRemaining");
			licenseDurationRemainingSec = header != null ? Long.parseLong(header) : -9223372036854775807L;
		} catch (NumberFormatException e) {
			licenseDurationRemainingSec = -9223372036854775807L;
		}
		try {
			String header = (String) headers.get("PlaybackDurationRemaining");
			playbackDurationRemainingSec = header != null ? Long.parseLong(header) : -9223372036854775807L;
		} catch (NumberFormatException e) {
			playbackDurationRemainingSec = -9223372036854775807L;
		}
		return new Pair<>(licenseDurationRemainingSec, playbackDurationRemainingSec);
	}

	/**
	 * Every path without a PCR returns Long.MIN_VALUE + 1. The four header bytes are read as one
	 * big-endian int: 0x800000 is the transport error indicator, bits 8 to 20 hold the 13-bit PID,
	 * and 0x20 marks an adaptation field. The reader's position is left advanced.
	 */
	public static long readPcrFromPacket(com.google.android.exoplayer2.util.ParsableByteArray bytes, int position, int pid) {
		bytes.setPosition(position);
		// Five bytes cover the header plus the adaptation field length byte.
		if (bytes.bytesLeft() < 5) {
			return -9223372036854775807L;
		}
		int header = bytes.readInt();
		if ((header & 0x800000) != 0) {
			return -9223372036854775807L;
		}
		int packetPid = (header & 0x1FFF00) >> 8;
		if (packetPid != pid) {
			return -9223372036854775807L;
		}
		boolean hasAdaptationField = (header & 0x20) != 0;
		if (!hasAdaptationField) {
			return -9223372036854775807L;
		}
		int adaptationFieldLength = bytes.readUnsignedByte();
		// Seven bytes are the flags byte plus six PCR bytes, and both the declared length and the
		// bytes left must allow them.
		if (adaptationFieldLength >= 7 && bytes.bytesLeft() >= 7) {
			int flags = bytes.readUnsignedByte();
			if ((flags & 0x10) == 0x10) {
				// Combines the first 33 bits of the six following bytes.
				long timestamp = 0L;
				byte[] buffer = new byte[6];
				bytes.readBytes(buffer, 0, buffer.length);
				// Example: bytes 00 00 00 01 80 give (0x01 << 1) | (0x80 >> 7) = 3. The sixth byte
				// and the low seven bits of the fifth are read but not used.
				timestamp |= (buffer[0] & 0xFFL) << 25;
				timestamp |= (buffer[1] & 0xFFL) << 17;
				timestamp |= (buffer[2] & 0xFFL) << 9;
				timestamp |= (buffer[3] & 0xFFL) << 1;
				timestamp |= (buffer[4] & 0xFFL) >> 7;
				return timestamp;
			}
		}
		return -9223372036854775807L;
	}

	/**
	 * Prefixes the message with the current time in the default locale's date-time format, and
	 * sends it under the event ID stored as loadedEventID.
	 */
	public static void sendTimestampedLogData(String message) {
		ReportingData logData = new ReportingData();
		logData.setAppEventID(AppUtils.getVal("loadedEventID"));
		logData.setDataId("LogData");
		logData.setDataType("LogData");
		logData.setExtraData(DateFormat.getDateTimeInstance().format(new Date()) + " - " + message);
		LinkOpener.send(logData);
	}

	/**
	 * Unlike sendTimestampedLogData, sends the message as is, under the given event ID.
	 */
	public static void sendLogData(String message, String eventId) {
		ReportingData logData = new ReportingData();
		logData.setAppEventID(eventId);
		logData.setDataId("LogData");
		logData.setDataType("LogData");
		logData.setExtraData(message);
		LinkOpener.send(logData);
	}

	/**
	 * Codes 0 and 2 both give CENTER_CROP, while 1 and any unknown code give FIT_CENTER.
	 */
	public static ImageView.ScaleType getScaleType(int scaleStyle) {
		switch (scaleStyle) {
			case 0:
				return ImageView.ScaleType.CENTER_CROP;
			case 1:
				return ImageView.ScaleType.FIT_CENTER;
			case 2:
				return ImageView.ScaleType.CENTER_CROP;
			case 3:
				return ImageView.ScaleType.CENTER_INSIDE;
			case 4:
				return ImageView.ScaleType.FIT_XY;
			default:
				return ImageView.ScaleType.FIT_CENTER;
		}
	}

	/**
	 * The first marker found wins in this order, so a URL holding both "taskid" and "appuser="
	 * maps to 26. Only the taskid and boothid checks ignore case. A URL that AppUtils.isBlank
	 * rejects gives 25, and one with no marker gives 24.
	 */
	public static DeepLinkTarget getDeepLinkTarget(String url) {
		if (AppUtils.isBlank(url)) {
			return new DeepLinkTarget(25);
		}

		if (url.startsWith("taskid") || url.toLowerCase().contains("taskid")) {
			return new DeepLinkTarget(26);
		} else if (url.toLowerCase().contains("boothid")) {
			return new DeepLinkTarget(14);
		} else if (url.contains("appuser=")) {
			return new DeepLinkTarget(8);
		} else if (url.contains("HID=")) {
			return new DeepLinkTarget(22);
		} else if (url.contains("hermes=")) {
			return new DeepLinkTarget(15);
		} else {
			return new DeepLinkTarget(24);
		}
	}

	/**
	 * Keeps a presentation only when its schedule code is non-null and not in bcf, so null codes
	 * are always dropped. The log line counts the removed items: 10 in and 7 kept logs 3.
	 */
	public static ArrayList<PresentationData> filterOutBcf(List<PresentationData> presentations, List<String> bcf) {
		ArrayList<PresentationData> filteredPresentations = new ArrayList<>();

		int before = presentations.size();

		for (PresentationData presentation : presentations) {
			if (presentation.getScheduleCodeApp() == null) {
				continue;
			}

			if (!bcf.contains(presentation.getScheduleCodeApp())) {
				filteredPresentations.add(presentation);
			}
		}

		Log.d("Filter out BCF", String.format("Filtered out %d presentations", before - filteredPresentations.size()));

		return filteredPresentations;
	}

	/**
	 * Unlike filterOutBcf, presentations with a null schedule code are always kept. Others are
	 * dropped only when their code is among the config codes and the account's codes share none with
	 * the config codes.
	 */
	public static ArrayList<PresentationData> filterOutPrivate(List<PresentationData> presentations, ConfigInfo config, AccountDetails accountDetails) {
		ArrayList<PresentationData> filteredPresentations = new ArrayList<>();

		List<String> staticCodes = Arrays.asList(accountDetails.getPrivateBuildCodes());
		List<String> configCodes = Arrays.asList(config.getPrivateBuildCode());

		int before = presentations.size();

		for (PresentationData presentation : presentations) {
			if (presentation.getScheduleCodeApp() == null) {
				filteredPresentations.add(presentation);
				continue;
			}

			boolean dataIsPrivate = configCodes.contains(presentation.getScheduleCodeApp());
			// The overlap depends only on the account and config codes, so it has the same value
			// on every pass of the loop.
			boolean bcfOverlap = AppUtils.overlaps(staticCodes, configCodes);

			// Example: with config codes ["A"] and account codes ["B"], a presentation coded "A"
			// is dropped and one coded "C" is kept. If the account also held "A", both would be
			// kept.
			if (dataIsPrivate && !bcfOverlap) {
				Log.d("Filter Out Private", "Caught " + presentation.getTitle());
			} else {
				filteredPresentations.add(presentation);
			}
		}

		Log.d("Filter out Private", String.format("Filtered out %d presentations", before - filteredPresentations.size()));

		return filteredPresentations;
	}

	/**
	 * The new list holds the same poster objects, so the setFn, setLn and setName calls change the
	 * caller's posters too. Each poster gets a PosterPerson for every schedule whose presenter is
	 * found. The name fields come from the first person whose role is exactly "Presenter"; posters
	 * without one keep their names. The copy is then sorted with PosterSortKey(0).
	 */
	public static ArrayList<PosterData> setPresenterNamesAndSort(List<PosterData> posters) {
		ArrayList<PosterData> results = new ArrayList<>(posters);

		for (PosterData poster : results) {
			String posterHarvesterPID = poster.getPosterHarvesterPID();
			ArrayList<PosterPerson> posterPresenters = new ArrayList<>();
			// Repositories are created anew for every poster, and the presenter one only when
			// schedules were found.
			PresenterScheduleRepository presenterScheduleDao = new PresenterScheduleRepository(EventScribeApplication.getDatabase(), EventScribeApplication.getSession());
			List<PosterPresenterScheduleData> presenterSchedules = presenterScheduleDao.findByPosterPid(posterHarvesterPID);

			if (!presenterSchedules.isEmpty()) {
				PresenterRepository presenterDao = new PresenterRepository(EventScribeApplication.getDatabase(), EventScribeApplication.getSession());
				for (PosterPresenterScheduleData presenterSchedule : presenterSchedules) {
					// A schedule without a SID, or whose presenter is not found, adds no person.
					if (presenterSchedule.getHarvestSID() == null) {
						continue;
					}

					PosterPresenterData presenter = presenterDao.findById(presenterSchedule.getHarvestSID());
					if (presenter == null) {
						continue;
					}
					String imageUrl = null;
					String photo = "";

					String newPhoto = null;
					// The image URL is the photo URL plus the photo name, or "" when the photo is
					// null or empty. For example, "img/" and "p.jpg" give "img/p.jpg".
					if (presenter.getPhoto() == null || presenter.getPhoto().isEmpty()) {
						newPhoto = photo;
					} else {
						newPhoto = presenter.getPhoto();
					}
					photo = newPhoto;

					if (!photo.isEmpty()) {
						imageUrl = presenter.getPhotoUrl() + photo;
					}

					if (imageUrl == null) {
						imageUrl = "";
					}

					String role = presenterSchedule.getRole();
					String name = presenter.getFulln();
					String company = presenter.getOrg();
					PosterPerson posterPerson = new PosterPerson(role, name, company, imageUrl, presenter.getFn(), presenter.getMi(), presenter.getLn(), presenter.getPronouns());
					posterPresenters.add(posterPerson);
				}
			}

			if (posterPresenters.size() > 0) {
				for (int i = 0; i < posterPresenters.size(); i++) {
					if (Objects.equals(posterPresenters.get(i).getRole(), "Presenter")) {
						poster.setFn(posterPresenters.get(i).getFirstName());
						poster.setLn(posterPresenters.get(i).getLastName());
						poster.setName(posterPresenters.get(i).getName());
						break;
					}
				}
			}
		}

		Collections.sort(results, Comparator.comparing(new PosterSortKey(0)));

		return results;
	}


}
