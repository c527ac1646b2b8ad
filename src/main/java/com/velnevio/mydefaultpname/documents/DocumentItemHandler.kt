package com.velnevio.mydefaultpname.documents

/** Handles the clicks on document rows. */
interface DocumentItemHandler
