package com.velnevio.mydefaultpname.tutorial

import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget

/** The tutorial's sponsor screens, in order, and the base url of their images. */
class TutorialSettings(val sponsorScreenWidgets: List<SponsorScreenWidget> = emptyList(), val imageBaseUrl: String = "")
