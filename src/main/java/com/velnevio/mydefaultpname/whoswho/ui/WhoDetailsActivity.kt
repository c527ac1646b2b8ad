/*
 * Shows the details of one who's-who entry, chosen by the "whoId" intent extra, and offers to add
 * it to the device contacts. onCreate loads the entry through WhoDataManager and keeps both the
 * source record and its WhoData form. It then fills the photo, composed name, location, biography
 * and custom-field views. When the app has presenter JSON, a secondary menu is built with this
 * activity as its listener. onMenuItemClick handles that menu's add-contact item and saves the
 * addedToContacts flag back through the same manager, so a second tap is refused.
 */
package com.velnevio.mydefaultpname.whoswho.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import loaders.BannerLoader
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.banners.BannerBuilder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.menu.MenuListener
import com.velnevio.mydefaultpname.menu.SecondaryMenu
import com.velnevio.mydefaultpname.whoswho.WhoData
import com.velnevio.mydefaultpname.whoswho.WhoDataManager
import com.velnevio.mydefaultpname.whoswho.WhoShareable
import com.velnevio.mydefaultpname.whoswho.WhoSource
import contacts.ContactCallback
import imageload.ImageLoadCallback
import labels.LabelProvider
import media.ContactSaver
import media.ImageOptionsBuilder
import share.ShareMenuBuilder
import utils.AppUtils
import util.Contact
import colors.ColorParser

open class WhoDetailsActivity : BaseActivity(), MenuListener {

    private lateinit var whoData: WhoData

    private lateinit var whoSource: WhoSource

    private lateinit var labelProvider: LabelProvider

    private lateinit var whoDataManager: WhoDataManager

    /**
     * labelProvider is set before super.onCreate because setupBanner reads it, and reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException; whoData and
     * whoSource are also set before any view or menu code uses them.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {

        // Set the labels
        labelProvider = LabelProvider(getAppInfo().labels)

        // Parent onCreate always called
        super.onCreate(savedInstanceState)

        // Set ContentView
        setContentView(R.layout.who_view)
        val i = intent

        // Get the entry for the given id
        whoDataManager = WhoDataManager(applicationContext, getEventInfo())
        // whoSource is kept for sharing in setupSecondaryMenu, while whoData feeds the views and
        // is what update() later saves.
        whoSource = whoDataManager.findById(i.getStringExtra("whoId"))
        whoData = whoSource.toWhoData()

        // Load the photo
        val photo = findViewById<View>(R.id.bio_pic) as ImageView
        val photoprogressBar = findViewById<View>(R.id.progressBar) as ProgressBar
        // With a photo name, the image is fetched from the fixed upload URL plus that name and
        // cached in memory and on disk, and the progress bar is handed to the callback; without
        // one, both the image and its progress bar are removed from the layout.
        if (AppUtils.isNotEmpty(whoData.whoPhoto)) {
            val imageOptions = ImageOptionsBuilder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .resetViewBeforeLoading()
                    .considerExifParams()
                    .build()
            imageLoader.displayImage(photo,
                    ImageLoadCallback(photoprogressBar),
                    imageOptions,
                    "http://www.eventphotos.example/Uploads/media/photos/" + whoData.whoPhoto)
        } else {
            photo.visibility = View.GONE
            photoprogressBar.visibility = View.GONE
        }

        // Details
        val name = findViewById<View>(R.id.name) as TextView
        // Full name with middle initial, suffix and credentials
        val nameBuilder = StringBuilder()
        // Builds, for example, "Ann B. Lee Jr, MD" from first name, middle initial, last name,
        // suffix and credentials; each empty part is skipped, the comma appears only when both
        // suffix and credentials exist, and an empty first name leaves a leading space.
        if (AppUtils.isNotEmpty(whoData.whoFN)) {
            nameBuilder.append(whoData.whoFN)
        }
        if (AppUtils.isNotEmpty(whoData.whoMI)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoMI)
            nameBuilder.append('.')
        }
        if (AppUtils.isNotEmpty(whoData.whoLN)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoLN)
        }
        if (AppUtils.isNotEmpty(whoData.whoSU)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoSU)
            if (AppUtils.isNotEmpty(whoData.whoCR)) {
                nameBuilder.append(",")
            }
        }
        if (AppUtils.isNotEmpty(whoData.whoCR)) {
            nameBuilder.append(' ')
            nameBuilder.append(whoData.whoCR)
        }
        name.text = nameBuilder.toString()

        val position = findViewById<View>(R.id.position) as TextView
        ColorParser.setTextOrHide(position, whoData.whoPO, whoData.whoPO, View.GONE)

        val organization = findViewById<View>(R.id.organization) as TextView
        organization.text = whoData.whoORG

        val cityState = findViewById<View>(R.id.city_state_tv) as TextView
        AppUtils.formatCityState(whoData.whoCity,
                whoData.whoST).let { ColorParser.setTextOrHide(cityState, it, it, View.GONE) }
        val country = findViewById<View>(R.id.country_tv) as TextView
        // Only the exact strings "United States" and "US" hide the country; any other value, such
        // as "USA", goes to setTextOrHide.
        if ("United States" == whoData.whoCountry || "US" == whoData.whoCountry) {
            country.visibility = View.GONE
        } else {
            whoData.whoCountry.let { ColorParser.setTextOrHide(country, it, it, View.GONE) }
        }

        // The secondary menu is built only when the app info carries presenter JSON.
        if (AppUtils.isNotEmpty(getAppInfo().presenterJson)) {
            setupSecondaryMenu()
        }

        // Biography as HTML
        findViewById<TextView>(R.id.bio).text = Html.fromHtml(whoData.whoBio)

        // Custom Fields
        val customFields = whoData.whoWhosCustomFields
        // One white TextView per custom-field string is appended in list order; an empty list
        // leaves the layout empty.
        val customFieldsLayout = findViewById<View>(R.id.custom_fields_ll) as LinearLayout
        for (fields in customFields) {
            val field = TextView(this@WhoDetailsActivity)
            field.text = fields
            field.setTextColor(Color.WHITE)
            customFieldsLayout.addView(field)
        }
    }

    /**
     * Only menu id "39" is handled, and it adds the entry as a device contact once; any other id
     * does nothing.
     */
    final override fun onMenuItemClick(menuId: String) {
        if (menuId == "39") {
            if (whoData.addedToContacts) {
                Toast.makeText(this@WhoDetailsActivity, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                var contactSuccessfullyAdded = false
                // The contact name is first and last name joined by one space, and a photo URL is
                // passed only for a non-null, non-empty photo name, otherwise null.
                val userContact = Contact(whoData.whoFN + " " + whoData.whoLN,
                        whoData.whoCell,
                        null,
                        whoData.whoPhoto?.takeIf { it.isNotEmpty() }?.let { "http://www.eventphotos.example/Uploads/media/photos/$it" },
                        whoData.whoEmail,
                        whoData.whoCity, whoData.whoORG,
                        whoData.whoPO)
                // The flag turns true only when these calls return without throwing; any exception
                // is swallowed and leads to the failure toast.
                try {
                    val contentValues = userContact.getImageUrl()
                    val contactCallback = ContactCallback(userContact, 7)
                    ContactSaver(contentValues, contactCallback).execute()
                    contactSuccessfullyAdded = true
                } catch (e: Exception) {
                }
                if (contactSuccessfullyAdded) {
                    Toast.makeText(this@WhoDetailsActivity, "Contact Added", Toast.LENGTH_SHORT).show()
                    // Persisting the flag through whoDataManager makes later taps take the
                    // already-added branch.
                    whoData.addedToContacts = true
                    whoDataManager.update(whoData)
                } else {
                    Toast.makeText(this@WhoDetailsActivity, "Contact could not be added.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Configures a ShareMenuBuilder with event info, share callback, LinkedIn value, app settings
     * and a WhoShareable over whoSource, then hands it to a SecondaryMenu driven by the event
     * config's whoJson. Registering this activity as MenuListener routes item clicks to
     * onMenuItemClick. It needs whoData and whoSource, which onCreate sets before calling it.
     */
    private fun setupSecondaryMenu() {
        val shareMenuBuilder = ShareMenuBuilder(this)
        shareMenuBuilder.setEventInfo(getEventInfo())
        shareMenuBuilder.setShareCallback(WhoShareCallback(this))
        shareMenuBuilder.setMenuListener(this)
        shareMenuBuilder.setLinkedIn(whoData.whoLI)
        shareMenuBuilder.setAppSettings(EventScribeApplication.getAppSettings())
        val whoShareable = WhoShareable(whoSource)
        shareMenuBuilder.setShareable(whoShareable)
        val secondaryMenuBackground = findViewById<View>(R.id.secondary_menu_background_iv) as ImageView
        val icons = findViewById<View>(R.id.secondary_menu_icons) as LinearLayout
        val secondaryMenuLayout = findViewById<View>(R.id.secondary_menu) as RelativeLayout
        val menu = SecondaryMenu()
        menu.setActivity(this)
        menu.setImageLoader(imageLoader)
        menu.setEventInfo(getEventInfo())
        menu.setMenuJson(getEventInfo().config.whoJson)
        menu.setBackgroundView(secondaryMenuBackground)
        menu.setMenuLayout(secondaryMenuLayout)
        menu.setIconsLayout(icons)
        menu.setShareMenuBuilder(shareMenuBuilder)
        menu.build().show()
    }

    /**
     * Loads banner data for this screen, titles it from labelProvider, and installs the banner
     * built with the "Default" argument.
     */
    final override fun setupBanner() {
        bannerData = BannerLoader.load(
                16, getEventInfo())
        bannerData.setTitle(labelProvider.getLabel(24))
        val raw = BannerBuilder(getBannerContainer(),
                getBannerActivity(),
                imageLoader,
                getBannerCallback())
                .build("Default")
        setBanner(raw)
    }
}
