@file:JvmName("SheetHeader")

package components

import androidx.compose.runtime.Composable

/** The head of a sheet: [icon], [title] and [subtitle] where there is one ([BottomSheetHeader]). */
@Composable
fun Header(icon: @Composable () -> Any?, title: String, subtitle: String? = null) =
    BottomSheetHeader({ icon() }, title, subtitle ?: "")
