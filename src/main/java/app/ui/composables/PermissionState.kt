package app.ui.composables

/** The check of a permission row: not chosen, chosen, or chosen and still being saved. */
enum class PermissionState {
    Unselected, Selected, Loading;

    companion object {
        fun of(selected: Boolean, loading: Boolean? = null): PermissionState = when {
            !selected -> Unselected
            loading == true -> Loading
            else -> Selected
        }
    }
}
