package ui.fileinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose views come from the binding [createBinding] makes ([viewBinding] is set while the view exists),
 * or, where it makes none, from the layout given to the constructor.
 */
abstract class BaseFragment : app.drive.base.BaseFragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    var viewBinding: ViewBinding? = null
        private set

    /** Where the actions on files this screen starts come from; null for a screen that starts none. */
    open fun getEntryPoint(): InfostoreDownload? = null

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createBinding(inflater, container)?.also { viewBinding = it }?.root
            ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }
}
