package app.drive.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** The screens a deep link opens (DeepLink.createScreen); with a layout id, the fragment shows that layout. */
open class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
