@file:JvmName("VersionsScreen")

package com.calralia.drive.ui.activities

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.ui.composables.LoadingState
import viewmodel.VersionsViewModel

/**
 * The routes of the versions screen: "loading" until the server answered, then [list] or, for a file without
 * versions, [empty]; it follows the route of the view model's navigation state. The confirm dialog of a delete shows
 * over it.
 */
@Composable
fun VersionsNavHost(
    navController: NavHostController,
    viewModel: VersionsViewModel,
    padding: PaddingValues,
    list: @Composable (NavBackStackEntry) -> Unit,
    empty: @Composable (NavBackStackEntry) -> Unit,
) {
    NavHost(navController, startDestination = "loading", modifier = Modifier.fillMaxSize().padding(padding)) {
        composable("loading") { LoadingState() }
        composable("list") { list(it) }
        composable("empty") { empty(it) }
    }
    val route = viewModel.navigationState.route
    LaunchedEffect(route) {
        if (navController.currentDestination?.route != route) {
            navController.popBackStack()
            navController.navigate(route)
        }
    }
    viewModel.dialog?.let { dialog ->
        AlertDialog(
            onDismissRequest = viewModel::dismissDialog,
            confirmButton = { TextButton(dialog.onConfirm) { Text(dialog.button) } },
            dismissButton = { TextButton(viewModel::dismissDialog) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(dialog.title) },
            text = { Text(dialog.message) },
        )
    }
}
