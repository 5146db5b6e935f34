package com.tordador.easycopy

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.tordador.easycopy.model.bottomItems
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettingSerializer
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import com.tordador.easycopy.ui.theme.EasyCopyTheme
import com.tordador.easycopy.utils.ModalBottomSheet
import com.plcoding.androidcrypto.CryptoManager
import kotlinx.coroutines.launch
import unnamed.SlideNavHost
import unnamed.TrialScreen

// Encrypted store for the user settings
val Context.settingsDataStore: DataStore<UserSettings> by dataStore(
    fileName = "user-setting.json", serializer = UserSettingSerializer(CryptoManager())
)

@Composable
fun HomeScreen() {
    val context = LocalContext.current
    // Stays null until the encrypted settings file has been read, so neither the trial screen nor
    // the sheet is drawn from a guessed default.
    val settingsDataStore = context.settingsDataStore.data.collectAsState(initial = null)
    val scope = rememberCoroutineScope()

    val settings = settingsDataStore.value
    if (settings != null) {
        AnimatedVisibility(visible = settings.isFirstLaunch) {
            TrialScreen(
                closeFirstLaunchScreen = {
                    scope.launch {
                        // Writes a copy of the settings captured at this composition with only
                        // isFirstLaunch cleared; the new value then flows back through
                        // collectAsState and hides the trial screen.
                        context.settingsDataStore.updateData {
                            settings.copy(isFirstLaunch = false)
                        }
                    }
                }
            )
        }

        // Driven by the same flag as the trial screen, so the sheet and the trial screen are never
        // shown together.
        ModalBottomSheet(
            show = !settings.isFirstLaunch,
            sheetContent = {}
        )
    }
}

@Composable
fun HomeScreenApp() {
    // Saved across configuration changes so the same tab is still selected when the activity is
    // recreated.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        bottomBar = {
            // The tab bar is only shown on the tabs destination
            if (currentRoute(navController) == "TABS") {
                // The route is ignored; switching tabs only changes the index, which reaches the
                // tabs screen as pageNumber rather than through navigation.
                BottomTabBar(selectedIndex) { index, _ ->
                    selectedIndex = index
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        CopyListNavHost(innerPadding, navController, snackbarHostState, selectedIndex)
    }
}

@Composable
private fun CopyListNavHost(
    innerPadding: PaddingValues,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    pageNumber: Int = 0
) {
    SlideNavHost(
        modifier = Modifier.padding(innerPadding),
        navController = navController,
        startDestination = "TABS"
    ) {
        composable(route = "TABS") {
            TabScreenComposable(
                navController = navController,
                pageNumber = pageNumber
            )
        }
        composable(route = "SETTING") {
            SettingScreen(navController = navController)
        }
        composable(route = "DATA_STORE") {
            DataStoreScreen()
        }
        composable(route = "TAT_SCREEN") {
            TatTestScreen(onBack = navController::navigateUp)
        }
        // Only a link matching this pattern opens the paywall directly.
        composable(
            route = "PAYWALL", deepLinks = listOf(navDeepLink { uriPattern =
            "www.app.example?code=32f323f"
        })
        ) {
            PaywallScreen(navController = navController)
        }
        composable(route = "TRIAL_SCREEN") {
            // Closing does nothing here, so unlike HomeScreen this route never clears
            // isFirstLaunch.
            TrialScreen(closeFirstLaunchScreen = {})
        }
        composable(route = "BACKUP_PROFILE") {
            BackupProfileScreen(navController = navController)
        }

        // Both arguments are typed and declare no defaults, so callers build the route with both
        // values, e.g. "ADD?copyId=5&editMode=true".
        composable(
            route = "ADD?copyId={copyId}&editMode={editMode}", arguments = listOf(
                navArgument(name = "copyId") { type = NavType.IntType },
                navArgument(name = "editMode") { type = NavType.BoolType }
            )
        ) {
            AddEditCommonScreen(navController = navController)
        }

    }
}

@Composable
private fun BottomTabBar(selectedIndex: Int, onTabSelected: (Int, String) -> Unit) {
    NavigationBar(containerColor = Color.Transparent) {
        // The position in bottomItems() is the index stored in selectedIndex, so reordering the
        // items changes which tab is restored.
        bottomItems().forEachIndexed { index, item ->
            val selected = selectedIndex == index
            NavigationBarItem(selected = selected, onClick = {
                onTabSelected(index, item.route)
            }, icon = {
                Icon(
                    imageVector = if (selected) item.icon_focused else item.icon,
                    tint = Color.White,
                    contentDescription = null
                )
            }, label = {
                Text(
                    text = item.label,
                    fontSize = 12.sp
                )
            }, alwaysShowLabel = false)
        }
    }
}

/**
 * Returns null when the back stack has no entry, and recomposes the caller whenever the top entry
 * changes.
 */
@Composable
fun currentRoute(navController: NavHostController): String? {
    val route =
        navController.currentBackStackEntryAsState().value?.destination?.route

    return route
}
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    EasyCopyTheme {
        HomeScreenApp()
    }
}
