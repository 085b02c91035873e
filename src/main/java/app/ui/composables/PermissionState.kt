package app.ui.composables

/** The check of a permission row: not chosen, chosen, or chosen and still being saved. */
enum class PermissionState {
    Unselected, Selected, Loading;

    companion object {
        fun of(selected: Boolean, loading: Boolean?): PermissionState = when {
            !selected -> Unselected
            loading == true -> Loading
            else -> Selected
        }

        /** The Java form of the default argument: bit 2 of [mask] leaves [loading] out. */
        fun `of$default`(companion: Companion, selected: Boolean, loading: Boolean?, mask: Int, marker: Any?): PermissionState =
            companion.of(selected, if (mask and 2 != 0) null else loading)
    }
}
