package com.velnevio.mydefaultpname.booths.staff

/** One staff member of a booth. */
class BoothStaffItem(val accountID: String?, val name: String?)
