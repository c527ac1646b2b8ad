package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import androidx.recyclerview.widget.GridLayoutManager

/** A long tag takes two columns of the grid, any other one. */
class TagSpanSizeLookup(val adapter: TagListAdapter) : GridLayoutManager.SpanSizeLookup() {
    /**
     * For example, a 13-character tag spans 2 columns, and one of 12 characters or fewer spans 1.
     */
    override fun getSpanSize(position: Int) = if (adapter.tags[position].length > 12) 2 else 1
}
