package com.velnevio.mydefaultpname.booths

import java.io.Serializable

/** One exhibitor booth. */
class BoothData(val boothName: String?, val exhibitorName: String?) : Serializable
