package app.drive.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import app.model.FilterType

/**
 * Where a search looks (the arguments of [SearchFragment]): entries of the kind [filterType], under the folder
 * [path] when one is given, of another user's share ([account], [shareToken]) when the search starts in one.
 */
class SearchScope(val filterType: FilterType?, val path: String?, val account: String?, val shareToken: String?) {

    fun toArgs(): Bundle = bundleOf(
        ARG_FILTER to filterType?.name,
        ARG_PATH to path,
        ARG_ACCOUNT to account,
        ARG_SHARE_TOKEN to shareToken,
    )

    companion object {
        private const val ARG_FILTER = "searchScopeFilter"
        private const val ARG_PATH = "searchScopePath"
        private const val ARG_ACCOUNT = "searchScopeAccount"
        private const val ARG_SHARE_TOKEN = "searchScopeShareToken"

        /** The scope [toArgs] wrote into [args]; everywhere when there is none. */
        @JvmStatic
        fun fromArgs(args: Bundle?): SearchScope = SearchScope(
            args?.getString(ARG_FILTER)?.let { FilterType.valueOf(it) },
            args?.getString(ARG_PATH),
            args?.getString(ARG_ACCOUNT),
            args?.getString(ARG_SHARE_TOKEN),
        )
    }
}
