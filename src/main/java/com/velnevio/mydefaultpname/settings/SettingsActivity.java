/*
 * Displays the app's settings screen as a recycler list whose rows act as toggles or as actions.
 * onCreate reads the "settingsOption" extra, which picks the page that buildSettingsList builds.
 * onListLoaded takes the built rows, wraps them in an adapter, keeps them in menuItems and feeds
 * section headers to the header decoration. onItemClick then finds the clicked row by position and
 * acts on it by comparing its title against string resources, so row titles double as action
 * identifiers. settingsInfo and settingsStore are shared by the calendar and menu actions, which
 * update the info, save it and in some cases publish it to the application. EventBus subscribers
 * hand follow-up work to ActionRunnable on the UI thread, and the connection test is tracked
 * through asyncFragment and networkTestPassed.
 */
package com.velnevio.mydefaultpname.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.acvsevents.R;
import com.velnevio.mydefaultpname.AboutAppActivity;
import com.velnevio.mydefaultpname.ContainerLoadActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountChangedEvent;
import com.velnevio.mydefaultpname.account.AccountDeleteEmptyEvent;
import com.velnevio.mydefaultpname.account.AccountDeletedEvent;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountRefreshEvent;
import com.velnevio.mydefaultpname.account.AccountSyncTask;
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService;
import com.velnevio.mydefaultpname.account.BasicProfileActivity;
import com.velnevio.mydefaultpname.account.LogoutPopupActivity;
import com.velnevio.mydefaultpname.actionbar.fragments.ActionBarOwner;
import com.velnevio.mydefaultpname.actionbar.fragments.AsyncFragment;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.banners.BannerBuilder;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.container.ContainerDownloadService;
import com.velnevio.mydefaultpname.janus.AccountManager;
import com.velnevio.mydefaultpname.managecontent.SearchContentActivity;
import com.velnevio.mydefaultpname.posters.PosterStore;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapter;
import com.velnevio.mydefaultpname.recycler.RecyclerAdapterBuilder;
import com.velnevio.mydefaultpname.reporting.ReportCounter;
import com.velnevio.mydefaultpname.reporting.ReportLoader;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncRequest;
import com.velnevio.mydefaultpname.sync.SyncTask;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.TaskStore;

import achievements.AchievementLoader;

import connection.ConnectionCheckEvent;
import connection.ConnectionStatusEvent;

import app.database.DatabaseHelper;
import dataloader.DataLoader;
import dataloader.LoadParams;

import decorations.HeaderDecoration;

import dialogs.DialogClickListener;

import grouping.SectionGrouper;

import labels.LabelProvider;
import links.LinkOpener;

import imaging.ImageOptionsBuilder;

import loaders.BannerLoader;

import settingslist.SettingsDialogListener;
import settingslist.SettingsHolderFactory;
import settingslist.SettingsItem;
import settingslist.SettingsRowBinder;
import settingslist.SettingsRowStyler;
import settingslist.SettingsSpacing;
import settingslist.SettingsStore;

import utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsActivity extends BaseRecyclerActivity<SettingsItem> implements
        ActionBarOwner {


    public static final int defaultOption = 0; // 0 = normal settings
    /**
     * Page selector read from the intent. buildSettingsList builds the main page only for 0 and
     * the second page for any other value, while setupActionBar picks the event banner only for
     * exactly 1.
     */
    public int settingsOption = defaultOption;

    /**
     * Created in onCreate, like settingsStore. settingsInfo is assigned before super.onCreate.
     */
    AccountManager accountManager      = null;
    /**
     * Holds the list handed to onListLoaded. onItemClick indexes it by adapter position, so it
     * must be set before any row can be clicked.
     */
    List           menuItems           = null;
    SettingsInfo   settingsInfo        = null;
    SettingsStore  settingsStore       = null;



    private RecyclerAdapter  recyclerAdapter;
    private AsyncFragment    asyncFragment  = null;

    /**
     * Toggle rows are kept as fields and reassigned on every buildSettingsList call, so they
     * always refer to the rows from the latest build.
     */
    SettingsItem cellDownloadItem = null;
    SettingsItem hdSlidesItem     = null;
    SettingsItem shareInfoItem    = null;
    SettingsItem saveAudioItem    = null;
    SettingsItem autoPlayItem     = null;

    /**
     * Shared by the event-list download and the account update paths. Both show it under the
     * fragment tag "dialog".
     */
    ProgressDialogFragment progressDialog = null;

    /**
     * Reset to false by startConnectionTest, set by refreshNetworkStatus and read by
     * showConnectionTestResult.
     */
    private boolean networkTestPassed = false;
    /**
     * Created in onCreate and given its headers in onListLoaded, so the list must not be delivered
     * before onCreate has run.
     */
    private HeaderDecoration headerDecoration = null;

    public SettingsActivity() {
        ImageOptionsBuilder imageOptions = new ImageOptionsBuilder();
        imageOptions.setCached(true);
        imageOptions.applyDefaults();
        imageOptions.build();
    }

    /**
     * Assigns settingsOption and settingsInfo before super.onCreate, so any overridden method the
     * base class calls during its own creation already sees the chosen page and settings.
     * Base-class views such as defaultSearchLayout and the recycler view are touched only after
     * super.onCreate.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra falls back to defaultOption, which gives the main page.
        settingsOption = intent
                .getIntExtra("settingsOption", defaultOption);

        settingsInfo = AppUtils.getSettingsInfo(this);

        if (settingsOption == defaultOption) {
            LabelProvider labelProvider = new LabelProvider(getAppSettings().getHamburgerLabels());
        }

        super.onCreate(savedInstanceState);

        defaultSearchLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // set initial values

        accountManager = new AccountManager(this);
        settingsStore = new SettingsStore(this);

        setLayoutManager(new LinearLayoutManager(this));

        // The header height comes from a dimension resource in pixels. It is passed with black and
        // white colors and a false flag to HeaderDecoration.
        int headerHeight = getResources().getDimensionPixelSize(R.dimen
                .setting_recycler_header_height);
        headerDecoration = new HeaderDecoration(headerHeight, Color.BLACK, Color.WHITE, false);

        // Decorations are applied in the order they are added, so the header decoration draws
        // before the spacing decoration.
        getRecyclerView().addItemDecoration(headerDecoration);

        SettingsSpacing spacing = new SettingsSpacing();
        getRecyclerView().addItemDecoration(spacing);
    }

    @Override
    protected final String screenName() {
        return "Settings";
    }

    @Override
    protected final void onPause() {
        super.onPause();
    }

    /**
     * Builds the adapter from the delivered items. The activity itself is registered as the item
     * click listener, so clicks arrive in onItemClick with positions that index menuItems.
     */
    @Override
    public final void onListLoaded(List items) {
        this.menuItems = items;
        SettingsRowBinder rowBinder = new SettingsRowBinder();
        SettingsHolderFactory holderFactory = new SettingsHolderFactory();
        SettingsRowStyler rowStyler = new SettingsRowStyler();
        RecyclerAdapterBuilder adapterBuilder = new RecyclerAdapterBuilder();
        adapterBuilder.setItems(items);
        adapterBuilder.setBinder(rowBinder);
        adapterBuilder.setOnItemClickListener(this);
        adapterBuilder.setLayoutId(R.layout.settings_recycler_row);
        adapterBuilder.setHolderFactory(holderFactory);
        adapterBuilder.setStyler(rowStyler);
        // The adapter is built against this activity with the row layout, binder, holder factory
        // and styler set above.
        recyclerAdapter = adapterBuilder.build(this);
        // section headers are grouped from the loaded items
        headerDecoration.setHeaders(new SectionGrouper(7, items, new SectionKeySelector()).group());
        getRecyclerView().setAdapter(recyclerAdapter);
    }

    /**
     * Builds the list of settings items
     */
    @Override
    public final List buildSettingsList(CharSequence filterText) {

        // Each branch creates a fresh list, and the rows are added in display order.
        List<SettingsItem> settingsList;

        if (settingsOption == 0) {

            settingsList = new ArrayList<SettingsItem>();

            SettingsItem manageContentItem = new SettingsItem("Content Management:", getString(
                    R.string.manage_content),
                                                              R.drawable.manage_content_setting_icon);
            settingsList.add(manageContentItem);

            // Checked when settings exist and are not Wi-Fi-only. With no settings info the toggle
            // starts unchecked. Each toggle gets its own code for ToggleListener: 6 here, 3 for
            // audio saving, 4 for autoplay, 5 for HD slides and 2 for sharing.
            cellDownloadItem = new SettingsItem("Content Management:",
                                                getString(R.string.use_cell_large_files),
                                                R.drawable.phone_setting_icon,
                                                getSettingsInfo() != null && !getSettingsInfo().isWifiOnly(),
                                                new ToggleListener(this, 6));

            // Both audio toggles start unchecked when there are no account details, because the
            // null check short-circuits.
            saveAudioItem = new SettingsItem("Content Management:",
                                             getString(R.string.save_audio_files),
                                             R.drawable.download_setting_icon,
                                             EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().isSaveAudioFiles(),
                                             new ToggleListener(this, 3));

            autoPlayItem = new SettingsItem("Content Management:",
                                            getString(R.string.autoplay_premium_content),
                                            R.drawable.gemiconmanualsynch,
                                            EventScribeApplication.getAccountDetails() != null && EventScribeApplication.getAccountDetails().isAutoPlayAudio(),
                                            new ToggleListener(this, 4));

            hdSlidesItem = new SettingsItem("Content Management:",
                                            getString(R.string.download_hd_slides),
                                            R.drawable.download_setting_icon,
                                            getSettingsInfo() != null && getSettingsInfo().isRetinaSlidesWhenAvailable(),
                                            new ToggleListener(this, 5));

            // The calendar row has no toggle state. Tapping it opens the three-choice dialog in
            // onItemClick.
            SettingsItem calendarOptionItem = new SettingsItem("Content Management:",
                                                               getString(R.string.save_favs_calendar),
                                                               R.drawable.calendar_setting_icon);

            getString(R.string.reset_scavenger_hunt);


            // The calendar row is left out when the app settings suppress calendar sync.
            if (!getAppSettings().suppressCalSync()) {
                settingsList.add(calendarOptionItem);
            }
            // The cellular-download toggle is shown only on phone devices.
            if (AppUtils.isPhoneDevice()) {
                settingsList.add(cellDownloadItem);
            }



            // HD slides need both the slide-download flag and at least one presentation. Failing
            // either check hides the row.
            if (AppUtils.isTrue(getAppSettings().getSlideDownloads()) && getAppSettings().hasPresentations()) {
                settingsList.add(hdSlidesItem);
            }

            // The poster size row requires posters in the event config and the show-poster-images
            // flag to be true.
            if (EventScribeApplication.getEventConfig().hasPosters() && AppUtils.isTrue(EventScribeApplication.getEventConfig().getShowPosterImages())) {
                settingsList.add(new SettingsItem("Content Management:",
                                                    getString(R.string.poster_size),
                                                    R.drawable.gemiconpostersize));
            }

            // Either audio setting is enough, and then both audio rows are added together as a
            // pair.
            if (getAppSettings().showAudio() || AppUtils.isTrue(getAppSettings().getPosterAudio())) {
                settingsList.add(saveAudioItem);
                settingsList.add(autoPlayItem);
            }
            EventScribeApplication.getAccountDetails().getAccountEmail();
            // The share row is created only when a share flag exists. It starts checked only for
            // the exact string "1", so "0" or any other value leaves it unchecked.
            if (EventScribeApplication.getAccountDetails().getAccountShareFlag() != null) {
                shareInfoItem = new SettingsItem("Account Management:",
                                                 getString(R.string.share_your_info_settings_label),
                                                 R.drawable.share_setting_icon,
                                                 EventScribeApplication.getAccountDetails().getAccountShareFlag()
                                                                       .equals("1"),
                                                 new ToggleListener(this, 2));

            }

            SettingsItem updateRegistrationItem = new SettingsItem("Account Management:",
                                                                   getString(
                                                                           R.string.update_my_registration),
                                                                   R.drawable.edit_profile_setting_icon);

            SettingsItem basicAccountItem = new SettingsItem("Account Management:",
                                                             getString(R.string.edit_profile_settings_label),
                                                             R.drawable.edit_profile_setting_icon);

            SettingsItem deletePibaItem = new SettingsItem("Account Management:",
                                                           getString(R.string.delete_user_account_setting_label),
                                                           R.drawable.delete_user_account);

            SettingsItem logoutItem = new SettingsItem("Account Management:",
                                                       getString(R.string.logout_setting_label),
                                                       R.drawable.logout_setting_icon);

            // The registration row appears only when the event's create-account style flag is
            // true.
            if (AppUtils.isTrue(getAppInfo().getEventCreateAccStyle())) {
                settingsList.add(updateRegistrationItem);
            }
            // Share and profile rows need app users to be enabled and the account to hold one of
            // the configured access levels.
            if (getAppSettings().hasAppUsers() && EventScribeApplication.getAccountDetails()
                    .hasAppUserAccess(getAppSettings().getAppUserAccessLevels())) {
                // There is no share row when the account has no share flag.
                if (shareInfoItem != null) {
                    settingsList.add(shareInfoItem);
                }
                settingsList.add(basicAccountItem);
            }
            // Delete, logout and licenses are added unconditionally, so they always close the main
            // page in this order.
            settingsList.add(deletePibaItem);
            settingsList.add(logoutItem);
            settingsList.add(new SettingsItem("Licenses:", getString(R.string.licenses),
                                                              R.drawable.license_setting_icon));
        } else {
            // second page
            hdSlidesItem = new SettingsItem("Content Management:",
                                            getString(R.string.download_hd_slides),
                                            R.drawable.download_setting_icon,
                                            settingsInfo.isRetinaSlidesWhenAvailable(),
                                            new ToggleListener(this, 5));

            SettingsItem updateEventListItem = new SettingsItem("Content Management:",
                                                                getString(R.string.update_event_list),
                                                                R.drawable.phone_setting_icon);

            SettingsItem calendarOptionItem = new SettingsItem("Account Management:",
                                                               getString(R.string.save_favs_calendar),
                                                               R.drawable.calendar_setting_icon);

            // The label flips with the container-JSON testing flag. While testing is on, the row
            // offers the normal menu, otherwise the alternate one. onItemClick sets the flag
            // opposite to whichever label was tapped.
            SettingsItem alternateMenuItem;
            if (settingsInfo.isContainerJsonTesting()) {
                alternateMenuItem = new SettingsItem("Account Management:",
                                                     getString(R.string.use_normal_menu),
                                                     R.drawable.gemmoreinfo);
            } else {
                alternateMenuItem = new SettingsItem("Account Management:",
                                                     getString(R.string.use_alternate_menu),
                                                     R.drawable.gemiconabout);
            }

            // The second page always holds exactly these four rows in this order.
            settingsList = new ArrayList<SettingsItem>();

            settingsList.add(hdSlidesItem);

            settingsList.add(updateEventListItem);
            settingsList.add(calendarOptionItem);
            settingsList.add(alternateMenuItem);
        }



        return settingsList;
    }


    /**
     * actionBarConfig is assigned inside the expression and then given the localized "settings"
     * title.
     */
    @Override
    protected final void setupActionBar() {
        (actionBarConfig = BannerLoader.load(22, getEventInfo())).setTitle(getResources().getString(R.string.settings));

        // Only option 1 uses the event banner info. Option 0 and any other value build the default
        // banner from app info and banner data.
        if (settingsOption == 1) {
            setBanner(new BannerBuilder(EventScribeApplication.getEventBannerInfo(), bannerContainer).build("Event"));
        } else {
            setBanner(new BannerBuilder(getAppInfo(), getBannerData(), bannerContainer, getBannerOptions())
                    .build("Default"));

        }
    }

    @Override
    public final boolean isSearchEnabled() {
        return false;
    }

    @Override
    public final boolean isHomeEnabled() {
        return false;
    }

    /**
     * The method is static and takes the activity, reaching its package-visible settings fields
     * directly. Choice 0 needs no calendar access, so it is saved at once: it is written to the
     * store and then published to the application. Any other choice first requests calendar write
     * and read permissions, and PermissionCallback carries the choice.
     */
    static void applyCalendarOption(SettingsActivity act, int which) {
        if (which == 0) {
            act.settingsInfo.setCalendarFavsOption(which);
            act.settingsInfo.setCalendarOptionSet(true);

            act.settingsStore.save(act.settingsInfo);
            EventScribeApplication.setSettingsInfo(act.settingsInfo);

        } else {
            act.runWithPermissions(new String[]{ Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR }, new PermissionCallback(act,which));
        }
    }

    /**
     * Performs the same record, save and publish steps as the zero branch of applyCalendarOption,
     * with no permission request.
     */
    static void saveCalendarOption(SettingsActivity self, int which) {
        self.settingsInfo.setCalendarFavsOption(which);
        self.settingsInfo.setCalendarOptionSet(true);

        self.settingsStore.save(self.settingsInfo);
        EventScribeApplication.setSettingsInfo(self.settingsInfo);
    }

    /**
     * Default EventBus delivery runs on the posting thread, which may not be the main thread. The
     * work is therefore handed to the UI thread as ActionRunnable code 0.
     */
    @Subscribe(priority = 1)
    public void onEvent(AccountChangedEvent event) {
        runOnUiThread(new ActionRunnable(this, 0));
    }

    /**
     * Each title is compared against string resources in turn, and only the first matching branch
     * runs. Titles that match none of them do nothing.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the list given to onListLoaded, so it matches the adapter's row
        // order.
        SettingsItem currentItem = (SettingsItem)menuItems.get(position);
        String title = currentItem.title;

        if (title.equals(getString(R.string.update_event_list))) {
            Intent downloadIntent = new Intent(EventScribeApplication.getAppContext(),
                                               ContainerDownloadService.class);

            // Starts the download service in the foreground through the application context, then
            // shows a progress dialog over the screen.
            ContextCompat.startForegroundService(EventScribeApplication
                                                         .getAppContext(), downloadIntent);

            progressDialog = ProgressDialogFragment.newInstance(getString(R.string.downloading));
            progressDialog.show(getSupportFragmentManager(), "dialog");

        } else if (title.equals(getString(R.string.use_alternate_menu))) {
            // The flag is saved before ContainerLoadActivity is launched with CLEAR_TOP and
            // NEW_TASK, so the reloaded screens read the new value.
            settingsInfo.setContainerJsonTesting(true);
            settingsStore.save(settingsInfo);

            Intent intent = new Intent(this, ContainerLoadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);


        } else if (title.equals(getString(R.string.use_normal_menu))) {
            settingsInfo.setContainerJsonTesting(false);
            settingsStore.save(settingsInfo);

            Intent intent = new Intent(this, ContainerLoadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(intent);

        } else if (title.equals(getString(R.string.rate_app))) {
            // startActivity throws when no installed app can handle the URI. The catch turns that
            // into an alert instead of a crash.
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);

                // One specific manufacturer string gets a web store link built from the package
                // name. Every other device gets a market-scheme URI.
                if ("Amazon".equals(Build.MANUFACTURER)) {
                    marketIntent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" +
                                                   getPackageName()));
                } else {
                    marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                }
                startActivity(marketIntent);

            } catch (Exception e) {
                AppUtils.showAlert(this, "Android Market Error", getResources().getString(R.string.market_error));
            }
        } else if (title.equals(getString(R.string.save_favs_calendar))) {

            // The dialog's indices 0, 1 and 2 are the stored calendar option values. The stored
            // option must therefore lie in 0 to 2 to preselect a row.
            final CharSequence[] items = { getString(R.string.no_save),
                                           getString(R.string.save),
                                           getString(R.string.save_and_alert) };

            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
            builder.setTitle(getString(R.string.save_favs_calendar));
            builder.setSingleChoiceItems(items, settingsInfo.getCalendarFavsOption(),
                                         new OptionClickListener(this, 0));

            builder.show();
        } else if (title.equals(getString(R.string.about_the_app))) {

            Intent intent = new Intent(this, AboutAppActivity.class);

            startActivity(intent);

        } else if (title.equals(getString(R.string.licenses))) {

            LinkOpener.openUrl(this, "https://www.vendor.example/licenses");

        } else if (title.equals(getString(R.string.edit_profile_settings_label))) {
            LinkOpener.openProfile(this, true);

        } else if (title.equals(getString(R.string.logout_setting_label))) {

            // The logout popup receives the account's app event ID as the "eventId" extra.
            String eventId = EventScribeApplication.getAccountDetails().getAppEventID();
            Intent logoutIntent = new Intent(this, LogoutPopupActivity.class);
            logoutIntent.putExtra("eventId", eventId);
            startActivity(logoutIntent);

        } else if (title.equals(getString(R.string.send_app_usage))) {

            // Sends a usage report as a single string. The values are added in a fixed order and
            // joined with "@@@", so the order of adds defines the field order in the payload.
            Toast.makeText(this, "Sending...", Toast.LENGTH_LONG)
                    .show();

            AccountDetails details = EventScribeApplication.getAccountDetails();

            SyncData sd = new SyncData();
            sd.setAppClientID(details.getAppClientID());
            sd.setAppEventID(details.getAppEventID());
            sd.setDataId("No ID for Reporting Data");
            sd.setDataType("ReportingData");

            DatabaseHelper ds    = DatabaseHelper.getInstance(EventScribeApplication.getAppContext());
            ReportCounter counter = new ReportCounter(details, ds);

            List<String> data = new ArrayList<String>();
            data.add(details.getAccountEventID());
            data.add(details.getAccountClientID());
            data.add(details.getAccountID());
            data.add(details.getAccountFirstName());
            data.add(details.getAccountLastName());
            data.add(details.getAccountEmail());

            // last 100 log entries, newest first
            DataLoader lstore = new ReportLoader(EventScribeApplication.getAppContext(), 0);
            LoadParams lparams = new LoadParams();
            lparams.setLimit(100);
            lparams.setOrderBy("id DESC");
            // Log rows are joined with "<br/>", and any "@@@" inside them becomes a space so it
            // cannot split the payload. For example, rows "a@@@b" and "c" become "a b<br/>c".
            data.add((TextUtils.join("<br/>", (List) lstore.load(lparams))).replace("@@@", " "));


            data.add(counter.getPresentationCount() + "");
            data.add(counter.getSpeakerCount() + "");
            data.add(counter.getSessionCount() + "");
            data.add("-1");
            data.add(Build.VERSION.RELEASE + "");
            data.add(counter.getAppVersion() + "");
            data.add("Android");
            TelephonyManager tm = (TelephonyManager)EventScribeApplication.getAppContext().getSystemService(
                    TELEPHONY_SERVICE);
            // PHONE_TYPE_NONE is 0, so a device without a telephony radio reports "1" and any
            // phone type reports "2".
            data.add(((tm.getPhoneType() == 0) ? 1 : 2) + "");
            data.add(Build.MANUFACTURER);
            data.add(counter.getDeviceModel() + "");
            data.add(Build.VERSION.SDK_INT + "");
            data.add(counter.getScreenWidth() + "");
            data.add(counter.getScreenHeight() + "");
            PosterStore bps = new PosterStore(EventScribeApplication.getAppContext());
            // Adds "bookmarked" = "1" to the event filter, so the next count covers only
            // bookmarked posters for this event.
            HashMap<String, String> bMap = counter.getEventFilter();
            bMap.put("bookmarked", "1");
            List bookmarkedTypes = bps.query(bMap);
            data.add(bookmarkedTypes.size() + "");


            PosterStore downloadedPosterStore = new PosterStore(EventScribeApplication.getAppContext());
            List downloadedPosters = downloadedPosterStore
                    .queryDownloaded(counter.getEventFilter());

            data.add(downloadedPosters.size() + "");
            data.add(counter.getFavoriteCount() + "");
            data.add("");

            data.add(counter.getExpoCount() + "");

            sd.setPostData(TextUtils.join("@@@", data));

            // Posts through the application context with the success and failure messages to show.
            LinkOpener.postSyncData(getApplicationContext(), sd, "Usage Data has been sent",
                             "Usage Data could not be sent at this time.");

        } else if (title.equals(getString(R.string.email_tech_support))) {
            // The subject carries the short app name. The body leaves blank HTML lines at the top,
            // then lists the account name, IDs and event name.
            String mSubject = "Tech Support Email - " +
                              getString(R.string.app_name_short);

            String[]mRecipient = new String[1];
            mRecipient[0] = "support@helpdesk.example";

            AppUtils.sendEmail(this, mSubject, String.format(
                    "<br/><br/><br/><br/><br/>" +
                    "Name: %s %s <br/>Account ID: %s <br/>" +
                    "Client ID: %s <br/>Event ID: %s <br/>" +
                    "Event Name: %s",
                    EventScribeApplication.getAccountDetails().getAccountFirstName(),
                    EventScribeApplication.getAccountDetails().getAccountLastName(),
                    EventScribeApplication.getAccountDetails().getAccountID(),
                    EventScribeApplication.getAccountDetails().getAppClientID(),
                    EventScribeApplication.getAccountDetails().getAppEventID(),
                    getEventInfo().getApp().getEventName()), mRecipient);

        } else if (title.equals(getString(R.string.check_internet))) {

            FragmentManager fm = getSupportFragmentManager();
            // Reuses a fragment already registered under the "asyncFragment" tag, so repeated taps
            // never add a second one. showConnectionTestResult removes it afterwards.
            asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");

            if (asyncFragment == null) {
                asyncFragment = new AsyncFragment();

                FragmentTransaction ft = fm.beginTransaction();
                // The fragment is added without a container view, only under its tag.
                ft.add(asyncFragment, "asyncFragment");
                ft.commit();
            }

        } else if (title.equals(getString(R.string.update_my_registration))) {
            Intent instanceActIntent = new Intent(this, BasicProfileActivity.class);

            // Launches the profile screen with the "justFinish" extra set to true.
            instanceActIntent.putExtra("justFinish", true);
            startActivity(instanceActIntent);

        } else if (title.equals(getString(R.string.manage_content))) {
            String eventId = getEventInfo().getEventId();

            Intent manageContentIntent = new Intent(this, SearchContentActivity.class);
            manageContentIntent.putExtra("eventIdExtra", eventId);
            startActivity(manageContentIntent);
        } else if (title.equals(getString(R.string.reset_scavenger_hunt))) {
            // Resets the scavenger hunt for the current event only. Each task is marked unscanned
            // and saved, and its linked achievement, if any, is deleted. With no tasks, only the
            // confirmation message appears.
            DataLoader as = new AchievementLoader(getApplicationContext());
            DataLoader ts = new TaskStore(getApplicationContext());
            LoadParams tparams = new LoadParams();
            tparams.addFilter("appEventID", getEventInfo().getEventId());
            List<TaskData> tasks = (List<TaskData>) ts.load(tparams);
            for (TaskData t : tasks) {
                t.setScanned("0");
                ts.save(t);
                if (t.getAchievement() != null) {
                    as.delete(t.getAchievement());
                }
            }
            AppUtils.showMessage(SettingsActivity.this, getString(R.string.scavenger_hunt_has_reset));
        } else if (title.equals(getString(R.string.poster_size))) {
            final CharSequence[] items = { getString(R.string.medium),
                                           getString(R.string.large),
                                           getString(R.string.jumbo) };
            AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
            builder.setTitle(getString(R.string.poster_size));
            // Maps the stored poster quality to a dialog index: "2400" gives 1 and "3200" gives 2.
            // Null or any other value keeps 0. Calling equals on the literal means a null quality
            // cannot throw.
            int checkedItem = 0;
            String existingPosterQuality = EventScribeApplication.getAccountDetails().getPosterQuality();

            if("2400".equals(existingPosterQuality)) {
                checkedItem = 1;
            } else if("3200".equals(existingPosterQuality)) {
                checkedItem = 2;
            }

            builder.setSingleChoiceItems(items, checkedItem, new OptionClickListener(this, 1));

            builder.show();
        } else if (EventScribeApplication.getAccountDetails() != null
                && title.equals(EventScribeApplication.getAccountDetails().getAccountKey())) {

            // The progress dialog is made non-cancelable, so it stays up while the account update
            // runs in the background.
            progressDialog = ProgressDialogFragment
                    .newInstance(getString(R.string.updating_account));
            progressDialog.show(getSupportFragmentManager(), "dialog");
            progressDialog.setCancelable(false);

            OneTimeWorkRequest.Builder updaterBuilder = new OneTimeWorkRequest.Builder(AccountUpdaterWorkService.class);

            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("accountClientID", EventScribeApplication.getAccountDetails().getAccountClientID());
            dataBuilder.putString("accountEventID", EventScribeApplication.getAccountDetails().getAccountEventID());
            dataBuilder.putString("accountID", EventScribeApplication.getAccountDetails().getAccountID());
            OneTimeWorkRequest updaterWorkRequest = updaterBuilder.setInputData(dataBuilder.build()).build();
            // Unique work named "AccountUpdater" uses APPEND, so a second tap chains a new update
            // after the pending one instead of replacing it.
            WorkManagerImpl.getInstance(this).enqueueUniqueWork("AccountUpdater", ExistingWorkPolicy.APPEND,
                                      updaterWorkRequest);

        } else if (title.equals(getString(R.string.delete_user_account_setting_label))) {
            // The dialog cannot be dismissed by tapping outside. Only Cancel, handled by
            // DialogClickListener(7), or Delete, handled by SettingsDialogListener, closes it.
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("Delete Account");
            alertDialog.setMessage("You are requesting to permanently delete your account. Tap 'Delete' and we'll start the erasure process. Please note that account deletion may take up to 30 days.");
            alertDialog.setCancelable(false);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                                  new DialogClickListener(7));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Delete", new SettingsDialogListener(this,0));
            alertDialog.show();
        }
    }

    /**
     * Passes the refresh to the UI thread as ActionRunnable code 1.
     */
    @Subscribe(priority = 1)
    public void onEvent(AccountRefreshEvent event) {
        runOnUiThread(new ActionRunnable(this, 1));
    }
    /**
     * Only code -100 is handled here. Priority 1 runs this before default-priority subscribers,
     * and cancelling delivery, which EventBus allows only in posting mode, stops them from seeing
     * the event. Any other code passes through untouched.
     */
    @Subscribe(priority = 1)
    public void onEvent(ConnectionStatusEvent event) {
        if (event.getCode() == -100) {
            EventBus.getDefault().cancelEventDelivery(event);
            runOnUiThread(new ActionRunnable(this, 2));
        }
    }

    /**
     * The same pattern as the status handler, posting ActionRunnable code 3 for code -100.
     */
    @Subscribe(priority = 1)
    public void onEvent(ConnectionCheckEvent event) {
        if (event.getCode() == -100) {
            EventBus.getDefault().cancelEventDelivery(event);

            runOnUiThread(new ActionRunnable(this, 3));
        }
    }

    public final void refreshNetworkStatus() {
        // Records the current availability check through the application context.
        // showConnectionTestResult reads this value.
        networkTestPassed = AppUtils.isNetworkAvailable(getApplicationContext());
    }

    /**
     * Reports the last recorded result, then removes the retained asyncFragment, so the next
     * check-internet tap starts a fresh one.
     */
    public final void showConnectionTestResult() {
        String message = networkTestPassed ? "Network connection test passed." : "Network connection test failed.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.";

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Technical Support");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // The OK button is handled by OptionClickListener with code 2.
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                              new OptionClickListener(this, 2));
        alertDialog.show();

        FragmentManager fm = getSupportFragmentManager();
        asyncFragment = (AsyncFragment) fm.findFragmentByTag("asyncFragment");
        if (asyncFragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(asyncFragment);
            ft.commit();
        }
    }

    /**
     * Clears the previous result first, so an earlier pass cannot carry over into this test.
     */
    public final void startConnectionTest() {
        networkTestPassed = false;

        Toast.makeText(SettingsActivity.this, "Testing internet...", Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the dialog is built directly without
     * runOnUiThread. Its OK button goes to SettingsDialogListener code 1.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(AccountDeletedEvent alertDialogEvent) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(alertDialogEvent.getTitle());
        alertDialog.setMessage(alertDialogEvent.getMessage());
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                              new SettingsDialogListener(this, 1));

        alertDialog.show();
    }

    /**
     * Shows a fixed failure dialog. Its only button is handled by DialogClickListener(6).
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(AccountDeleteEmptyEvent alertDialogEvent) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Account Delete Failed");
        alertDialog.setMessage("Unexpected Error Occured.");
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                              new DialogClickListener(6));

        alertDialog.show();
    }

    /**
     * Builds an AccountSyncTask from a sync request plus two SyncTasks created with modes 1 and 0.
     * It runs the task for the current account details with a null second argument, and requests
     * an event-data refresh once run returns.
     */
    static void runAccountSync(SettingsActivity act) {
        SyncRequest request = new SyncRequest(act.getApplicationContext(), act.getEventInfo());

        SyncTask remoteSyncer = new SyncTask(act.getApplicationContext(),
                1);

        SyncTask localSyncer = new SyncTask(act.getApplicationContext(),
                0);

        AccountSyncTask st = new AccountSyncTask(request, remoteSyncer, localSyncer);
        st.run(EventScribeApplication.getAccountDetails(), null);

        LinkOpener.refreshEventData(act.getApplicationContext(),act.getEventInfo().getEventId());
    }
}
