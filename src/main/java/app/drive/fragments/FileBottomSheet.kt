/*
 * Shows a bottom sheet of actions for one FileInfo and turns each tap into a BottomSheetEvent
 * posted on EventBus, leaving the actual work to the subscribers. setupActions runs once the view
 * exists: it binds the header, then either shows a reduced set for children still lacking a
 * content hash or mid-sync, or shows the full set of share, edit, version, encryption, link,
 * invite, switch, rename, move, copy, delete, export and show-in-folder controls. Visibility and
 * labels come from the FileInfo and from item state fetched through MetadataStore, which is
 * fetched again on every query by blocking the calling thread. Two main-thread subscriptions keep
 * the sheet current: a matching FileEvent either dismisses it or re-enables the encryption views,
 * and OfflineChangeEvent gates the offline switch.
 */
package app.drive.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.bottomsheet.BottomSheetEvent
import app.bottomsheet.FileAction
import app.bottomsheet.FileEvent
import app.bottomsheet.OfflineChangeEvent
import app.bottomsheet.TransferState
import app.content.ContentItem
import app.content.ExpandableItem
import app.content.MetadataStore
import app.content.PreviewSupport
import app.drive.link.ImageType
import app.drive.link.ThumbnailLoader
import app.files.FileInfo
import app.sync2.EventBus
import app.sync2.FileSizeFormatter
import app.sync2.ObjectUtils
import app.sync2.toVisibility
import com.bumptech.glide.Glide
import com.google.android.material.materialswitch.MaterialSwitch
import app.settings.AppSettings
import com.calralia.drive.sync.SyncController
import com.calralia.drive.vanilla.R
import com.calralia.drive.vanilla.databinding.FragmentFileFolderBottomSheetBinding
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.fileinfo.InfoBottomSheet
import ui.fileinfo.VirtualType
import kotlin.collections.listOf

class FileBottomSheet : InfoBottomSheet() {

    /**
     * Re-fetched on each read. A null item passes through the nullable cast, but a non-null item
     * of another type throws ClassCastException.
     */
    private val expandableItem get() = loadFileState() as ExpandableItem?

    private val dataModel get() = loadFileState() as MetadataStore?

    private val binding: FragmentFileFolderBottomSheetBinding
        get() {
            // Throws if bindingOrNull is null, so only touch it while the view is alive.
            return bindingOrNull!! as FragmentFileFolderBottomSheetBinding
        }

    private fun getFileInfo(): FileInfo {
        return fileInfoOrNull!!
    }

    private fun loadFileState(): ContentItem? {
        // runBlocking holds the caller's thread until fetchItem returns. Each helper below calls
        // this again, so one setupActions pass can fetch the same item several times.
        return runBlocking { MetadataStore.fetchItem(getFileInfo()) }
    }

    private fun canInvite(): Boolean {
        // A missing item counts as false here and in the two helpers below.
        return loadFileState()?.isEnabled == true
    }

    private fun canShareLink(): Boolean {
        return loadFileState()?.isExpandable == true
    }

    private fun hasVersions(): Boolean {
        return loadFileState()?.hasContent == true
    }

    private fun canEditBrowser(): Boolean {
        // Both sync being enabled and edit support are required. A null state is passed straight
        // to PreviewSupport.supports.
        return SyncController.isEnabled && PreviewSupport.supports(loadFileState(), "edit")
    }

    private fun isOfflineChangeDone(event: OfflineChangeEvent? = null): Boolean {
        // Without an event, the last sticky one decides
        val current = event ?: app.sync2.EventBus.getDefault().getStickyEvent(OfflineChangeEvent::class.java)
        // Having no sticky event counts as done, so the offline switch starts enabled if no
        // offline change was ever posted.
        return current == null || current.state == TransferState.FINISHED
    }

    private fun isRestricted(): Boolean {
        // Non-child entries are never restricted, and neither is an entry without metadata.
        if (getFileInfo().isChild) return false

        val dataModel = this.dataModel ?: return false
        val value = dataModel.hasFlag()

        // When restricted, the views posting Delete, Rename and Move are hidden.
        return ObjectUtils.equals(value, dataModel.flagValue())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return FragmentFileFolderBottomSheetBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view gets its visibility and listeners bound
        // again.
        setupActions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileInfoEvent(event: FileEvent) {
        // Events for other files are ignored; the match uses FileInfo equality.
        if (event.fileInfo == getFileInfo()) {
            if (event.type == FileEvent.EventType.Deleted) {
                // Returning right after dismiss keeps the binding from being touched for a deleted
                // file.
                dismiss()
                return
            }
            // Becomes false only when isSyncing and isSyncInProgress are both true; if either is
            // false, both views stay enabled.
            val enabled = !getFileInfo().isSyncing || !getFileInfo().isSyncInProgress

            binding.g.isEnabled = enabled
            binding.d.isEnabled = enabled
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineChangeEvent(event: OfflineChangeEvent) {
        // Uses the incoming event directly instead of the sticky one, e.g. a FINISHED state
        // enables the switch.
        binding.r.isEnabled = isOfflineChangeDone(event)
    }

    private fun updateFavoriteIcon(switch: MaterialSwitch, isPinned: Boolean) {
        val icon = if (isPinned) R.drawable.ic_star else R.drawable.ic_star_border
        // The star drawable goes in the start position and has no other compound drawables.
        switch.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(switch.context, icon), null, null, null)
    }

    private fun setupDeleteButton() {
        with(binding.e) {
            visibility = (!isRestricted()).toVisibility()
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Delete, getFileInfo())) })
        }
    }

    private fun setupEncryptButtons() {
        // With encryption off, neither view gets a visibility or listener here, so both keep their
        // layout defaults.
        if (!AppSettings.isEncryptionEnabled()) return

        with(binding.g) {
            // Encrypt applies to a child not yet encrypted and decrypt to an encrypted child, so at
            // most one of the two is visible.
            visibility = (getFileInfo().isChild && !getFileInfo().isEncrypted).toVisibility()
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Encrypt, getFileInfo())) })
        }
        with(binding.d) {
            visibility = (getFileInfo().isChild && getFileInfo().isEncrypted).toVisibility()
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Decrypt, getFileInfo())) })
        }
    }

    private fun setupFavoriteSwitch() {
        with(binding.j) {
            isVisible = true

            // isChecked is set before the listener is attached, so the initial state does not post
            // ChangeFavorite.
            isChecked = getFileInfo().isPinned
            updateFavoriteIcon(this, getFileInfo().isPinned)

            setOnCheckedChangeListener { buttonView, isChecked ->
                onFavoriteChanged(this, buttonView, isChecked)
            }
        }
    }

    private fun onFavoriteChanged(switch: MaterialSwitch, buttonView: CompoundButton, isChecked: Boolean) {
        // The event does not say which way the switch moved; the icon is updated at once from
        // isChecked, not from the FileInfo.
        EventBus.post(BottomSheetEvent(FileAction.ChangeFavorite, getFileInfo()))

        updateFavoriteIcon(switch, isChecked)
    }

    private fun bindHeader() {
        val imageView = binding.m
        if (getFileInfo().hasThumbnail) {
            // Glide loads the thumbnail URL and uses iconRes as its fallback.
            ThumbnailLoader.load(Glide.with(requireContext()), getFileInfo().getUrlFor(ImageType.THUMBNAIL), getFileInfo().iconRes)
                .into(imageView)
        } else {
            imageView.setImageResource(getFileInfo().iconRes)
            if (getFileInfo().isChild) {
                // Invert the color
                val background = requireContext().getColor(android.R.color.white)
                val parsedColor = requireContext().getColor(getFileInfo().iconColor)

                imageView.setColorFilter(background)
                imageView.setBackgroundColor(parsedColor)
            }
        }

        binding.p.text = getFileInfo().getFullPath()

        if (getFileInfo().isChild) {
            // Only children show a size; for other entries the size view is hidden.
            binding.k.text = FileSizeFormatter.format(getFileInfo().size, transform = { it })
        } else {
            binding.k.isVisible = false
        }

        binding.o.apply {
            text = getFileInfo().getRelativePath()
        }

        setupShowInFolder(binding.n)
    }

    private fun setupOfflineSwitch() {
        with(binding.r) {
            isEnabled = isOfflineChangeDone()
            isVisible = true
            // As with the favorite switch, the checked state is set before the listener is
            // attached so the setup does not post ChangeOffline.
            isChecked = getFileInfo().isSyncing
            setOnCheckedChangeListener { buttonView, isChecked ->
                onOfflineChanged(buttonView, isChecked)
            }
        }
    }

    private fun onOfflineChanged(buttonView: CompoundButton, isChecked: Boolean) {
        EventBus.post(BottomSheetEvent(FileAction.ChangeOffline, getFileInfo()))
    }

    private fun setupShowInFolder(button: View) {
        val supportedVirtualTypes = listOf<VirtualType>(VirtualType.VirtualFolder, VirtualType.VirtualGallery)
        // Shown only for children viewed as a virtual folder or virtual gallery.
        button.visibility = (supportedVirtualTypes.contains(virtualType) && getFileInfo().isChild).toVisibility()
        button.setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.ShowInFolder, getFileInfo())) })
    }

    private fun setupActions() {
        bindHeader()

        // A child without a content hash, or with sync in progress, gets only the delete view
        // (subject to isRestricted), plus the offline switch if it is syncing, then stops.
        if (getFileInfo().isChild && (!getFileInfo().hasContentHash || getFileInfo().isSyncInProgress)) {
            setupDeleteButton()
            if (getFileInfo().isSyncing) {
                setupOfflineSwitch()
            }
            return
        }

        if (getFileInfo().isChild) {
            binding.f.visibility = canEditBrowser().toVisibility()
            binding.f.setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.EditBrowser, getFileInfo())) })

            binding.w.isVisible = true
            binding.w.setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Share, getFileInfo())) })

            binding.t.isVisible = true
            binding.t.setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.OpenWith, getFileInfo())) })

            with(binding.A) {
                if (hasVersions()) {
                    visibility = true.toVisibility()
                    // With three child items, the label is formatted with 3. Without versions, the
                    // view keeps its layout visibility, but the click listener is still attached.
                    this.text = getString(R.string.html_action_versions, expandableItem!!.childItems.size)
                }

                setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Versions, getFileInfo())) })
            }

            setupEncryptButtons()
        }

        with(binding.y) {
            // The link and invite titles replace the layout text only when their checks pass; the
            // views are shown either way.
            if (canShareLink()) text = requireContext().getString(R.string.title_share_link)

            isVisible = true
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.ShareLink, getFileInfo())) })
        }

        with(binding.x) {
            if (canInvite()) text = requireContext().getString(R.string.title_invite_people)

            isVisible = true
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.ShareInvite, getFileInfo())) })
        }

        // On the full path, both switches are set up for children and non-children alike.
        setupOfflineSwitch()
        setupFavoriteSwitch()

        binding.u.apply {
            visibility = (!isRestricted()).toVisibility()
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Rename, getFileInfo())) })
        }

        binding.q.apply {
            visibility = (!isRestricted()).toVisibility()
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Move, getFileInfo())) })
        }

        binding.c.apply {
            isVisible = true
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Copy, getFileInfo())) })
        }

        setupDeleteButton()

        binding.h.apply {
            isVisible = true
            setOnClickListener(clickListener { EventBus.post(BottomSheetEvent(FileAction.Export, getFileInfo())) })
        }
        // Uses the same visibility rule as the header's show-in-folder view.
        setupShowInFolder(binding.z)
    }
}
