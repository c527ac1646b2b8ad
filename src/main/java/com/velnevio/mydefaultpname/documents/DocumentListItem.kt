package com.velnevio.mydefaultpname.documents

import app.listitem.ListItem

/** The list row of a document. */
class DocumentListItem(val document: DocumentData, val handler: DocumentItemHandler) : ListItem
