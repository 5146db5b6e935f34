/*
 * Hosts the app's activity, which calls the RevenueCat setup, starts the clipboard service on
 * older Android versions and schedules a review prompt before drawing the Compose UI. HomeScreen
 * reads the encrypted settings store and shows either the first-launch trial screen or
 * HomeScreenApp, whose scaffold holds the bottom tab bar and the navigation host. The selected tab
 * index lives in HomeScreenApp and flows both ways: a tab click writes it and it is passed down as
 * TabScreen's pageNumber, while TabScreen reports page changes back through onPageChange. The tab
 * bar appears only while the current route is TABS.
 */
package com.tordador.easycopy

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import com.tordador.easycopy.ClipboardService.ClipboardService
import com.tordador.easycopy.screen.in_app_purchase.RevenueCatHelper
import com.tordador.easycopy.ui.theme.EasyCopyTheme
import com.tordador.easycopy.utils.ReviewManagerHelper
import dagger.hilt.android.AndroidEntryPoint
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
import com.plcoding.androidcrypto.CryptoManager
import com.tordador.easycopy.screen.in_app_purchase.PaywallScreen
import com.tordador.easycopy.screen.profile.ProfileScreen
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import unnamed.DataStoreSetting
import unnamed.EditScreen
import unnamed.SettingScreen
import unnamed.SlideNavHost
import unnamed.TabScreen
import unnamed.TagScreen
import unnamed.TrialScreen

/**
 * Hilt injects this activity through the Hilt_MainActivity base, whose superclass is the
 * AppCompatActivity given in the annotation.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity: Hilt_MainActivity() {

    /**
     * Bound to the main looper, so posted callbacks run on the UI thread and may touch the
     * activity.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Built during field initialisation, before onCreate, with the activity itself as argument;
     * the setup call waits until onCreate.
     */
    private val revenueCatHelper = RevenueCatHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including recreation after a configuration change, and before
        // any content is composed.
        revenueCatHelper.setupRevenueCat()
        setContent {
            EasyCopyTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    HomeScreen()
                }
            }

        }
        // Called after setContent, so each recreation of the activity repeats both the service
        // start and the delayed review request.
        setupServices()
    }
    private fun setupServices() {
        // API levels below 29 (Android 10) start the clipboard service here; on 29 and above this
        // method never starts it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            startService(Intent(this, ClipboardService::class.java))
        }

        // Runs on the main thread 15000 ms (15 s) later. Each onCreate schedules it again; a
        // destroyed activity drops its pending request in onDestroy.
        handler.postDelayed({
            ReviewManagerHelper.shared.showFeedbackDialogue(this)
        }, 15000)
    }

    override fun onDestroy() {
        // A null token matches every callback and message on this handler, so anything else posted
        // to it is dropped too.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

// Encrypted store for the user settings
val Context.settingsDataStore: DataStore<UserSettings> by dataStore(
    fileName = "user-setting.json", serializer = UserSettingSerializer(CryptoManager())
)

/**
 * Nothing is drawn until the settings have loaded, leaving just the themed background Surface.
 */
@Composable
fun HomeScreen() {
    val context = LocalContext.current
    // Stays null until the encrypted settings file has been read, so neither the trial screen nor
    // the app is drawn from a guessed default.
    val settingsDataStore = context.settingsDataStore.data.collectAsState(initial = null)
    // Tied to this composition, so the write launched from onStart is cancelled if HomeScreen
    // leaves the composition first.
    val scope = rememberCoroutineScope()

    val settings = settingsDataStore.value
    if (settings != null) {
        // Animates the trial screen out when the stored flag flips, instead of removing it at
        // once.
        AnimatedVisibility(visible = settings.isFirstLaunch) {
            TrialScreen(
                onStart = {
                    scope.launch {
                        // Writes a copy of the stored settings with the trial start set (which
                        // clears isFirstLaunch); the new value then flows back through
                        // collectAsState and hides the trial screen.
                        context.settingsDataStore.updateData {
                            // LocalDateTime carries no time zone, so the stored start is the
                            // device's local wall-clock time.
                            it.copy(startDate = LocalDateTime.now())
                        }
                    }
                }
            )
        }

        // Driven by the same flag as the trial screen, so the app and the trial screen are never
        // shown together.
        if (!settings.isFirstLaunch) HomeScreenApp()
    }
}

@Composable
fun HomeScreenApp() {
    // rememberSaveable keeps the selected tab across configuration changes and process recreation.
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }

    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val navController = rememberNavController()
    // Remembered once and handed both to the scaffold's SnackbarHost and to the nav host.
    val snackbarHostState = remember { SnackbarHostState() }

    Scaffold(
        bottomBar = {
            // The tab bar is only shown on the tabs destination
            if (currentRoute(navController) == "TABS") {
                // Only the index is kept; the route passed with it is ignored, and the new index
                // reaches TabScreen as pageNumber.
                BottomTabBar(selectedIndex) { index, _ ->
                    selectedIndex = index
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { innerPadding ->
        CopyListNavHost(innerPadding, navController, snackbarHostState, selectedIndex) { selectedIndex = it }
    }
}

/**
 * Builds the navigation graph; each screen's onNavigate callback hands back an object whose route
 * is pushed onto the back stack, and back actions call navigateUp.
 */
@Composable
private fun CopyListNavHost(
    innerPadding: PaddingValues,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    pageNumber: Int = 0,
    onPageChange: (Int) -> Unit = {}
) {
    SlideNavHost(
        modifier = Modifier.padding(innerPadding),
        navController = navController,
        startDestination = "TABS"
    ) {
        composable(route = "TABS") {
            // pageNumber comes from HomeScreenApp's selected index and onPageChange writes back to
            // it, so the tab bar and the pages stay in step.
            TabScreen(
                pageNumber = pageNumber,
                onNavigate = { navController.navigate(it.route) },
                onPageChange = onPageChange
            )
        }
        composable(route = "SETTING") {
            SettingScreen(onNavigate = { navController.navigate(it.route) }, onBack = navController::navigateUp)
        }
        composable(route = "DATA_STORE") {
            DataStoreSetting()
        }
        composable(route = "TAT_SCREEN") {
            TagScreen(onDismiss = navController::navigateUp)
        }
        // Only a link matching this pattern (the keyboard's paywall link) opens the paywall directly.
        composable(
            route = "PAYWALL", deepLinks = listOf(navDeepLink { uriPattern =
            "clipboard://paywall"
        })
        ) {
            PaywallScreen(onDismissRequest = navController::navigateUp)
        }
        composable(route = "TRIAL_SCREEN") {
            // Starting does nothing here, so unlike HomeScreen this route never stores startDate.
            TrialScreen(onStart = {})
        }
        composable(route = "BACKUP_PROFILE") {
            ProfileScreen(onNavigate = { navController.navigate(it.route) }, onBack = navController::navigateUp)
        }

        // Both arguments are optional strings (null when left out), so callers navigate to "ADD",
        // "ADD?copyId=<id>" or "ADD?copyId=<id>&editMode=<mode>".
        composable(
            route = "ADD?copyId={copyId}&editMode={editMode}", arguments = listOf(
                navArgument(name = "copyId") { type = NavType.StringType; nullable = true; defaultValue = null },
                navArgument(name = "editMode") { type = NavType.StringType; nullable = true; defaultValue = null }
            )
        ) {
            EditScreen(onPopBackStack = navController::navigateUp)
        }

    }
}

/**
 * Draws one item per bottomItems() entry, with the list position as the index reported to
 * onTabSelected.
 */
@Composable
private fun BottomTabBar(selectedIndex: Int, onTabSelected: (Int, String) -> Unit) {
    NavigationBar(containerColor = Color.Transparent) {
        bottomItems().forEachIndexed { index, item ->
            val selected = selectedIndex == index
            // The filled icon marks the selected item; with alwaysShowLabel false the title shows
            // only on that item.
            NavigationBarItem(selected = selected, onClick = {
                onTabSelected(index, item.route)
            }, icon = {
                Icon(
                    imageVector = if (selected) item.selectedIcon else item.unselectedIcon,
                    tint = Color.White,
                    contentDescription = null
                )
            }, label = {
                Text(
                    text = item.title,
                    fontSize = 12.sp
                )
            }, alwaysShowLabel = false)
        }
    }
}

/**
 * Reads the back stack as State, so callers recompose when navigation changes; it returns the
 * route pattern, e.g. "ADD?copyId={copyId}&editMode={editMode}" for the edit screen rather than
 * "ADD", and null before any destination is on the back stack.
 */
@Composable
fun currentRoute(navController: NavHostController): String? {
    return navController.currentBackStackEntryAsState().value?.destination?.route
}
/**
 * Previews HomeScreenApp directly, skipping HomeScreen's settings gate and trial screen.
 */
@Preview(showBackground = true)
@Composable
fun HomeScreenAppPreview() {
    EasyCopyTheme {
        HomeScreenApp()
    }
}
