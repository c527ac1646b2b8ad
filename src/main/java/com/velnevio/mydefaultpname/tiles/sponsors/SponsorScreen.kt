package com.velnevio.mydefaultpname.tiles.sponsors

/** One sponsor screen: its image sets by name, background colour, progress bar, seconds shown, whether a flick skips it. */
class SponsorScreenWidget(
    val images: Map<String, SponsorScreenImageSet>? = null,
    val bgRGBA: String? = null,
    val progress: SponsorScreenProgress? = null,
    val timeInterval: Float = 5f,
    val isFlickEnabled: Boolean = true,
)

/** One image set of a sponsor screen, drawn with its chance multiplier. */
class SponsorScreenImageSet(
    val id: Int = 0,
    val chanceMult: Float = 1f,
    val landImage: String? = null,
    val portImage: String? = null,
    val accessibilityLabel: String? = null,
    val fitMode: Int = 0,
    val webLink: String? = null,
    val isExternalLink: Boolean = false,
)

/** The progress bar of a sponsor screen. */
class SponsorScreenProgress(
    val isEnabled: Boolean = true,
    val shortEdgeMargin: Int = 0,
    val barHeight: Int = 0,
    val fgRGBA: String? = null,
    val bgRGBA: String? = null,
)
