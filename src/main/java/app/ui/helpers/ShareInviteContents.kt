package app.ui.helpers

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry

/** Pieces of the invite screen (ShareInviteActivity): the loading destination and the empty lists (picked, recipients). */
object ShareInviteContents {
    @Composable
    fun Loading(entry: NavBackStackEntry) = ShareInviteLambda1.INSTANCE.content(entry, currentComposer, 0)

    @Composable
    fun Empty(scope: LazyItemScope) = ShareInviteLambda2.INSTANCE.content(scope, currentComposer, 0)

    @Composable
    fun NoRecipients(scope: LazyItemScope) = ShareInviteLambda3.INSTANCE.content(scope, currentComposer, 0)
}
