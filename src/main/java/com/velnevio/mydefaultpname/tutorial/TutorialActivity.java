/*
 * Shows a sequence of full-screen sponsor screens, each with a weighted random image, an optional
 * progress bar and tap or fling gestures, and then opens the home screen or simply closes.
 * onResume calls showSponsorScreen for currentIndex, which starts a 50 ms interval timer whose
 * ticks feed a BehaviorSubject. TutorialProgressSubscriber fills the bar from those ticks and
 * calls showNextScreen when they end. The timer and subject are kept in a RetentionFragment, so a
 * configuration change continues the same countdown instead of restarting it. currentIndex and the
 * chosen image set id survive through the saved-instance Bundle.
 */
package com.velnevio.mydefaultpname.tutorial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import butterknife.BindView;

import colors.ColorParser;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.views.rounded.CustomRoundedImageView;
import com.google.android.exoplayer2.drm.h0_2;

import imagecache.ImageCache;

import mathutils.MathUtils;

import links.LinkOpener;

import retention.RetentionFragment;

import utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class TutorialActivity extends BaseActivity
{
	/**
	 * Fallback for currentIndex when the restored Bundle has no value for it.
	 */
	public static final int				DEFAULT_INDEX			= 0;

	@BindView(R.id.current_index_tv)
	TextView							indexDisplay;
	@BindView(R.id.ad_iv)
	CustomRoundedImageView				ad;
	@BindView(R.id.ad_progress)
	ProgressBar							progressBar;
	@BindView(R.id.root_layout)
	RelativeLayout						rootLayout;
	private int							currentIndex			= 0;
	/**
	 * Id of the image set restored from saved state, or -1 for none; showSponsorScreen resets it
	 * to -1 once it matches, so later screens draw at random again.
	 */
	private int							currentImageSetId		= -1;
	/**
	 * When false, finishing after the last screen opens the home screen first.
	 */
	private boolean						justFinish				= false;

	private GestureDetectorCompat		gestureDetector;
	private TutorialSettings			tutorialSettings;

	private SponsorScreenWidget			currentWidget;
	private SponsorScreenImageSet		currentImageSet;

	/**
	 * Holds the timer and progress subject across a configuration change so the new activity
	 * instance can pick them up.
	 */
	private RetentionFragment	retentionFragment;
	private Subscriber<Object>	progressSubscription;
	private Subscription		sponsorSubscription;
	private Observable<Long>			timer;
	/**
	 * A BehaviorSubject replays its latest tick to a new subscriber, so a recreated activity
	 * redraws the bar at the current progress.
	 */
	private BehaviorSubject<Long>	progressSubject;

	/**
	 * Does nothing when the widget's image map is null, and stops after setting the background
	 * when no image set is chosen; in both cases no timer or gesture detector is created for this
	 * screen.
	 */
	private void showSponsorScreen(int index)
	{
		currentWidget = tutorialSettings.getSponsorScreenWidgets().get(index);
		if (currentWidget.getImages() != null)
		{
			String color = currentWidget.getBgRGBA();
			if (AppUtils.isNotEmpty(color))
			{
				// With an empty color the background is left as it was.
				rootLayout.setBackground(new ColorDrawable(ColorParser.parseColor(color)));
			}
			Map<String, SponsorScreenImageSet> images = currentWidget.getImages();

			SponsorScreenImageSet imageSetOption = null;
			// no images
			if (images.size() == 0)
			{
				imageSetOption = null;
			}
			// only 1
			else if (images.size() == 1)
			{
				for (SponsorScreenImageSet option : images.values())
				{
					imageSetOption = option;
				}
			}
			else
			{
				// Weighted draw: the draw is compared against running sums of the chance
				// multipliers. With multipliers 1 and 3 the sums are 1 and 4, so a draw below 1
				// picks the first set and a draw from 1 up to 4 picks the second.
				float totalChance = 0f;
				for (SponsorScreenImageSet option : images.values())
				{
					totalChance = totalChance + option.getChanceMult();
				}
				float randomNumber = MathUtils.interpolate(totalChance, 0f, new Random().nextFloat(), 0f);
				float currentPosition = 0f;
				for (SponsorScreenImageSet option : images.values())
				{
					currentPosition = currentPosition + option.getChanceMult();
					// A restored id is matched before the draw and may overwrite an earlier drawn
					// option, so the previously shown set always wins when it is still present.
					if (currentImageSetId != -1 && currentImageSetId == option.getId())
					{
						// reuse the image set that was shown before the state was restored
						currentImageSetId = -1;
						imageSetOption = option;
					}
					// it's in range so use it and don't set anything else
					else if (randomNumber < currentPosition && imageSetOption == null)
					{
						imageSetOption = option;
					}
				}
			}
			// This is null when the map is empty or no option was drawn; there is nothing to show then.
			currentImageSet = imageSetOption;
			if (currentImageSet == null)
			{
				return;
			}

			String imageFile;
			// check for landscape
			if (AppUtils.isLandscape(getApplicationContext()))
			{
				imageFile = currentImageSet.getLandImage();
			}
			// else use portrait
			else
			{
				imageFile = currentImageSet.getPortImage();
			}

			StringBuilder urlBuilder = new StringBuilder();
			String urlBase = tutorialSettings.getImageBaseUrl();
			// Guarantees exactly one slash between base and file name; for example base "images"
			// becomes "images/", giving "images/a.png".
			if (!urlBase.endsWith("/"))
			{
				urlBase += "/";
			}
			urlBuilder.append(urlBase);
			urlBuilder.append(imageFile);
			String randomImageFullURL = urlBuilder.toString();

			Map<String, String> urls = new HashMap<String, String>();
			urls.put(imageFile, randomImageFullURL);
			String url = urls.get(imageFile);
			Objects.requireNonNull(url);
			// get the actual image from the persistent cache
			Bitmap tmp = null;
			// The image is only read from the cache file here; when it is not cached, the bundled
			// fallback drawable is shown instead.
			File imgFile = ImageCache.getCachedFile(url);
			if (imgFile != null)
			{
				tmp = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			}

			String altText = currentImageSet.getAccessibilityLabel();
			int fitMode = currentImageSet.getFitMode();
			ad.setContentDescription(altText);
			// Fit modes 2 and 3 are applied by the rounded view itself; any other value is turned
			// into a ScaleType by h0_2.getScaleType.
			if (fitMode == 3 || fitMode == 2)
			{
				ad.applyFitMode(currentImageSet.getFitMode());
			}
			else
			{
				ad.setScaleType(h0_2.getScaleType(fitMode));
			}
			// set the bitmap into the ImageView
			if (tmp != null)
			{
				ad.setImageBitmap(tmp);
			}
			else
			{
				ad.setImageResource(R.drawable.portraitad_notetaking);
			}

			// setup the progress bar
			SponsorScreenProgress progressSettings = currentWidget.getProgress();
			// Number of 50 ms ticks in the screen's interval; an interval of 5 gives 5000 / 50 =
			// 100 ticks, so the bar fills after interval × 1000 ms.
			int max = (int)((currentWidget.getTimeInterval() * 1000) / 50);
			if (progressSettings == null || !progressSettings.isEnabled())
			{
				progressBar.setVisibility(View.GONE);
				indexDisplay.setVisibility(View.GONE);
			}
			else
			{
				RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams)progressBar.getLayoutParams();
				progressParams.leftMargin = progressSettings.getShortEdgeMargin();
				progressParams.rightMargin = progressSettings.getShortEdgeMargin();
				// A non-positive bar height falls back to a vertical scale of 10.
				if (progressSettings.getBarHeight() > 0)
				{
					progressBar.setScaleY(progressSettings.getBarHeight());
				}
				else
				{
					progressBar.setScaleY(10);
				}
				LayerDrawable drawable = (LayerDrawable)progressBar.getProgressDrawable();

				// SRC_IN tints each layer of the bar with its configured color while keeping the
				// layer's shape.
				drawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(ColorParser.parseColor(progressSettings.getFgRGBA()),
						PorterDuff.Mode.SRC_IN);
				drawable.findDrawableByLayerId(android.R.id.background).setColorFilter(ColorParser.parseColor(progressSettings.getBgRGBA()),
						PorterDuff.Mode.SRC_IN);

				progressBar.setMax(max);
				// Shown 1-based: index 0 of 3 widgets reads "1 / 3".
				indexDisplay.setText((currentIndex + 1) + " / " + tutorialSettings.getSponsorScreenWidgets().size());
			}

			// setup all swipe/flick/tap gestures
			gestureDetector = new GestureDetectorCompat(this, new TutorialGestureListener(this, currentImageSet, currentWidget.isFlickEnabled()));

			FragmentManager fm = getSupportFragmentManager();
			RetentionFragment retentionFrag = (RetentionFragment)fm.findFragmentByTag("retentionFragment");
			// If the Fragment is non-null, then it is currently being
			// retained across a configuration change.
			if (retentionFrag == null)
			{
				retentionFrag = new RetentionFragment();
				FragmentTransaction trans = fm.beginTransaction();
				trans.add(retentionFrag, "retentionFragment");
				trans.commit();
			}
			retentionFragment = retentionFrag;

			// our timer handler that controls the progress as well
			progressSubscription = new TutorialProgressSubscriber(this);

			// The timer is null on first show, after showNextScreen and after a real pause, so a
			// new countdown starts; otherwise the retained one continues after a configuration
			// change.
			if (retentionFragment.getTimer() == null)
			{
				max = (int)((currentWidget.getTimeInterval() * 1000) / 50);
				// take(max) emits the ticks 0 to max - 1 and then completes, and that completion
				// is what advances to the next screen.
				timer = Observable.interval(50, TimeUnit.MILLISECONDS).take(max);

				progressSubject = BehaviorSubject.create();
				// Ticks are produced on the computation scheduler and delivered on the main
				// thread, where the progress bar may be updated.
				timer.subscribeOn(Schedulers.computation()).onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(progressSubject);
			}
			else
			{
				timer = retentionFragment.getTimer();
				progressSubject = retentionFragment.getProgressSubject();
			}

			sponsorSubscription = progressSubject.asObservable().subscribe(progressSubscription);

			// Stored every time so that a configuration change during this screen finds the
			// running timer.
			retentionFragment.setTimer(timer);
			retentionFragment.setProgressSubject(progressSubject);
		}
	}

	/**
	 * Called when the timer completes or fails and on a fling; clearing the retained timer first
	 * makes the next showSponsorScreen start a new countdown.
	 */
	final void showNextScreen()
	{
		retentionFragment.setTimer(null);

		if (progressSubscription != null)
		{
			progressSubscription.unsubscribe();
		}

		// check if there are more
		if (tutorialSettings.getSponsorScreenWidgets().size() - 1 > currentIndex)
		{
			currentIndex++;
			showSponsorScreen(currentIndex);
		}
		// else close
		else
		{
			if (!justFinish)
			{
				LinkOpener.openHome(this);
			}
			this.finish();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// manually change this to fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setupLayout(R.layout.sponsor_screen);

		// check for a saved state
		if (savedInstanceState != null)
		{
			currentIndex = savedInstanceState.getInt("currentIndex", DEFAULT_INDEX);
			currentImageSetId = savedInstanceState.getInt("currentImageSetId", -1);
		}

		tutorialSettings = getEventData().getEventJson().getTutorialSettings();

		// whether to only close this screen once the last widget is done
		justFinish = this.getIntent().getBooleanExtra("justFinish", true);
	}

	/**
	 * The subscriber is always dropped; on a real pause, not a configuration change, the retained
	 * timer and subject are also cleared, so onResume restarts the current screen's countdown from
	 * zero.
	 */
	@Override
	public final void onPause()
	{
		super.onPause();
		if (progressSubscription != null)
		{
			progressSubscription.unsubscribe();
		}
		if (!isChangingConfigurations() && retentionFragment != null)
		{
			retentionFragment.setTimer(null);
			retentionFragment.setProgressSubject(null);
			if (sponsorSubscription != null)
			{
				sponsorSubscription.unsubscribe();
			}
		}
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Rebuilds the current screen, reusing a retained timer if one is still stored.
		showSponsorScreen(currentIndex);
	}

	@Override
	protected final void onSaveInstanceState(Bundle outState)
	{
		outState.putInt("currentIndex", currentIndex);
		// Saves the chosen set's id so the restored activity shows the same image rather than
		// drawing again.
		outState.putInt("currentImageSetId", currentImageSet == null ? -1 : currentImageSet.getId());
		super.onSaveInstanceState(outState);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event)
	{
		// The detector is null until a screen with images has been shown; the super result is
		// returned whatever the detector handled.
		if (gestureDetector != null)
		{
			gestureDetector.onTouchEvent(event);
		}

		return super.onTouchEvent(event);
	}

	// nothing to set up here
	@Override
	protected final void setupHeader()
	{
	}
}
