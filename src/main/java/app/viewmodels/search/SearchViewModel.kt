package app.viewmodels.search

import presenters.BrowsePresenter

/** The presenter of a list that searches: its entries are those of its source that match [searchState]'s query. */
open class SearchViewModel : BrowsePresenter() {

    /** The text searched for; null while none is typed. */
    class SearchState(private val query: String?) {
        fun query(): String? = query
    }

    private var searched = SearchState(null)

    fun searchState(): SearchState = searched

    /** Searches [query] (none for a blank one) and loads the list again. */
    fun search(query: String?) {
        searched = SearchState(query?.takeIf { it.isNotBlank() })
        reload()
    }
}
