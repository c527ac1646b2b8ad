/*
 * Loads a lead's tags, lets the user toggle tags and saves the changed tag list for the account
 * named by the "LeadAccountID" intent extra. onCreate wires two LeadActionsObserver instances to
 * the view model's save and tags results and starts the tag lookup. The tags observer calls
 * handleTagsResult, which fills the grid and subscribes to selection changes. leadTags and
 * selectedTagIds carry state between these steps: saveTags merges them into a comma-separated
 * string for the view model, and the save observer then ends the screen with RESULT_OK.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.velnevio.acvsevents.R
import com.velnevio.mydefaultpname.appusers.ui.DispatchingClickListener
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.base.BaseActivity
import dagger.android.AndroidInjection
import app.lead.usecase.LeadAccountIdParams
import app.wrapper.ObjectWrapper
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import resource.LeadEditData
import factory.LeadActionsViewModelFactory

class LeadActionsActivity : BaseActivity() {
    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    @BindView(R.id.btnSave)
    lateinit var saveButton: TextView

    @BindView(R.id.tagsRecyclerView)
    lateinit var tagsRecyclerView: RecyclerView

    @Inject
    lateinit var viewModelFactory: LeadActionsViewModelFactory

    private lateinit var viewModel: LeadActionsViewModel
    private var tagsSubscription: Disposable? = null
    /**
     * Comma-separated tags of the lead as loaded. It stays empty until a successful tags result
     * with data arrives, and while empty saveTags sends only the selection.
     */
    private var leadTags = ""
    /**
     * Tag ids currently toggled on; an id appears at most once because a second toggle removes it.
     */
    private val selectedTagIds = ArrayList<Int>()

    @OnClick(R.id.icoClose)
    fun closeScreen() {
        finish()
    }

    override fun hideLoading() {
        // Results can arrive while the screen is going away, and the loading view is left alone
        // then.
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    override fun showLoading() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is set before the
        // ViewModelProvider below uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState)
        setupLayout(R.layout.activity_lead_profile_actions)
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(LeadActionsViewModel::class.java)
        val configInfo = getConfigInfo()
        val headerLayout = findViewById<ConstraintLayout>(R.id.header)
        // Only direct children of the header get the foreground color, and Color.parseColor throws
        // on a malformed color string.
        for (i in 0 until headerLayout.getChildCount()) {
            val v = headerLayout.getChildAt(i)
            if (v is TextView) {
                v.setTextColor(Color.parseColor(configInfo.navFgColor))
            } else if (v is ImageView) {
                DrawableCompat.setTint(v.drawable, Color.parseColor(configInfo.navFgColor))
            }
        }
        headerLayout.background = ColorDrawable(Color.parseColor(configInfo.navBgColor))

        saveButton.setOnClickListener(DispatchingClickListener(this, 2))

        // Save results go to kind 0 and tag results to kind 1 of LeadActionsObserver.
        viewModel.saveResult.observe(this, LeadActionsObserver(this, 0))
        viewModel.tagsResult.observe(this, LeadActionsObserver(this, 1))

        val accountId = intent.getStringExtra("LeadAccountID")

        // Without the extra no lookup starts, so the tag grid stays empty.
        if (accountId != null) {
            val params = LeadAccountIdParams(accountId)
            val leadTagsLookup = viewModel.LeadTagsLookup(params)
            ObjectWrapper(params, leadTagsLookup).getSubject().subscribe(
                    LeadTagsConsumer(viewModel, 1)
            )
        }
    }

    override fun onEmptyHook() {

    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        @JvmStatic
        fun toggleTagSelection(activity: LeadActionsActivity, integer: Int) {
            if (activity.selectedTagIds.contains(integer)) {
                activity.selectedTagIds.remove(integer)
            } else {
                activity.selectedTagIds.add(integer)
            }

            // The save button shows only while at least one tag is toggled on; e.g. toggling 5
            // twice hides it again.
            if (activity.selectedTagIds.isNotEmpty()) {
                activity.saveButton.setVisibility(View.VISIBLE)
            } else {
                activity.saveButton.setVisibility(View.GONE)
            }
        }

        @JvmStatic
        fun handleTagsResult(activity: LeadActionsActivity, leadEditData: LeadEditData) {
            when (leadEditData.status) {
                // Loading is hidden on error and after any success, even one without data; other
                // statuses are ignored.
                Status.ERROR -> activity.hideLoading()
                Status.LOADING -> activity.showLoading()
                Status.SUCCESS -> {
                    if (leadEditData.data != null) {
                        // data is cast to String, so a successful result with data must carry the
                        // tag string.
                        activity.leadTags = leadEditData.data as String
                        val adapter = TagListAdapter()
                        // When the adapter finds no match for the tag string, the options menu is
                        // rebuilt three seconds later on the main thread.
                        if (adapter.indexOfTag((leadEditData.data as String), false) == -1) {
                           Handler(Looper.getMainLooper()).postDelayed({ activity.invalidateOptionsMenu() }, 3000)
                        }
                        adapter.setMultiSelect(true)
                        adapter.setSelectedColor(activity.resources.getColor(R.color.black, null))
                        // The selection subscription is kept in tagsSubscription, and each change
                        // goes to TagsConsumer.
                        activity.tagsSubscription = adapter.selectionChanges().subscribe(TagsConsumer(activity, 0))
                        val manager = GridLayoutManager()
                        manager.setSpanSizeLookup(TagSpanSizeLookup(adapter))
                        activity.tagsRecyclerView.v0()
                        activity.tagsRecyclerView.setLayoutManager(manager)
                        activity.tagsRecyclerView.setAdapter(adapter)
                    }
                    activity.hideLoading()
                }
                else -> {
                }
            }
        }

        @JvmStatic
        fun saveTags(activity: LeadActionsActivity) {
            // Nothing is sent while the selection is empty, and the "LeadAccountID" extra must be
            // present or the !! below throws.
            if (activity.selectedTagIds.isNotEmpty()) {
                val accountId = activity.intent.getStringExtra("LeadAccountID")
                val hasTags = activity.leadTags.isNotEmpty()
                if (hasTags) {
                    // Spaces are stripped only when there is a comma, so a single tag is kept
                    // exactly as loaded.
                    val currentTags = if (activity.leadTags.contains(",")) {
                        ArrayList<String>(mutableListOf(*activity.leadTags.replace(" ", "")
                                .split(",")
                                .toTypedArray()))
                    } else {
                        ArrayList<String>().apply { add(activity.leadTags) }
                    }
                    // selected tags toggle against the lead's current tags
                    activity.selectedTagIds.forEach {
                        // E.g. with leadTags "3, 5" and selection [5, 7], "5" is removed and "7"
                        // is added, giving "3,7".
                        if (currentTags.contains(it.toString())) {
                            currentTags.remove(it.toString())
                        } else {
                            currentTags.add(it.toString())
                        }
                    }
                    val tagString = TextUtils.join(",", currentTags)
                    activity.viewModel.updateTags(accountId!!, tagString)
                } else {
                    // With no existing tags the selection is joined in toggle order, e.g. [4, 2]
                    // becomes "4,2".
                    val tagString = TextUtils.join(",", activity.selectedTagIds)
                    activity.viewModel.updateTags(accountId!!, tagString)
                }
            }
        }
    }

}
