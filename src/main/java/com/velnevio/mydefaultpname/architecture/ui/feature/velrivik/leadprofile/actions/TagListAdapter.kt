/*
 * Lists the account's configured action tags as plain TextView rows and tracks which positions are
 * selected. Each bind remembers its row by position and sets a click handler. That handler toggles
 * the position in the selected set, recolours every remembered row and publishes the position
 * through selectionChanges. setMultiSelect and setSelectedColor are read only when a tap happens.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.mydefaultpname.EventScribeApplication
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The event's configured action tags, one row each; a tag's id is its position. A tap selects or
 * clears the tag (clearing the others unless several may be selected) and is published.
 */
class TagListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read once, when the adapter is built; a null tag list becomes empty, which gives zero rows.
     */
    val tags: List<String> = EventScribeApplication.getAccountDetails().leadJsonObject.config.tags ?: emptyList()
    private val rows = HashMap<Int, TextView>()
    private val selected = HashSet<Int>()
    private val selections = PublishSubject.create<Int>()
    private var multiSelect = false
    private var selectedColor = 0

    /**
     * Gives -1 when no tag matches; for duplicate tags the first one wins.
     */
    fun indexOfTag(tag: String, ignoreCase: Boolean) = tags.indexOfFirst { it.equals(tag, ignoreCase) }

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun selectionChanges(): Observable<Int> = selections

    override fun getItemCount() = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecyclerView.ViewHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as TextView
        val normal = row.textColors
        rows[position] = row
        row.text = tags[position]
        row.setOnClickListener {
            // remove gives false when the tag wasn't selected, and then single select clears the
            // others first. Example: with {1} selected, a tap on 3 gives {3}, or {1,3} with
            // multiSelect; tapping 3 again gives {}.
            if (!selected.remove(position)) {
                if (!multiSelect) selected.clear()
                selected.add(position)
            }
            rows.forEach { (id, view) -> if (id in selected) view.setTextColor(selectedColor) else view.setTextColor(normal) }
            // Sent on both select and clear, so subscribers get only the position and must keep
            // their own selection in step.
            selections.onNext(position)
        }
    }
}
