/*
 * Shows the settings screen as a scrolling list of grouped rows and connects it to a view model.
 * SettingScreen collects the view model's state and its one-off events. The state flows down into
 * SettingView, and each tap or toggle flows back up as a SettingContract event through vm.onEvent.
 * Navigation events go to the caller, email events start an activity, and any other event is
 * dropped. SettingView holds no state of its own, so the previews can drive it with a hand-built
 * ViewState and empty callbacks.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.R
import com.tordador.easycopy.components.appbar.CenterTopBar
import com.tordador.easycopy.components.listitem.SwitchItem
import com.tordador.easycopy.screen.setting.SettingContract
import com.tordador.easycopy.screen.setting.SettingViewModel
import com.tordador.easycopy.share.UiEvent

@Composable
fun SettingScreen(
    vm: SettingViewModel = hiltViewModel(),
    onNavigate: (UiEvent.Navigate) -> Unit,
    onBack: () -> Unit = { },
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below started, so the
    // list picks up the latest state once the screen is visible again.
    val state by vm.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Because the key is Unit, the effect starts once when the screen enters composition and
    // survives recompositions. It is cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        vm.uiEvent.collect {
            // Only Navigate and SendEmail are handled here. Every other UiEvent kind falls to the
            // else branch and is ignored.
            when (it) {
                is UiEvent.Navigate -> onNavigate(it)
                is UiEvent.SendEmail -> context.startActivity(it.intent)
                else -> Unit
            }
        }
    }

    // Passing vm::onEvent as a plain function keeps SettingView free of any view model reference,
    // which is what lets the previews below call it.
    SettingView(state, vm::onEvent, onBack)
}

@Composable
private fun SettingView(
    viewState: SettingContract.ViewState,
    onEvent: (SettingContract.Event) -> Unit,
    onBack: () -> Unit
) {
    Scaffold(
        topBar = {
            CenterTopBar(
                title = stringResource(R.string.settings),
                onBack = onBack
            )
        },
    ) {
        // The Scaffold's content padding is applied to the list so the first rows are not drawn
        // under the top bar.
        LazyColumn(modifier = Modifier.padding(it)) {
            // These section headers are literal strings, while most row titles come from string
            // resources.
            item { HeaderTitle("Settings") }
            item { HeaderTitle("General") }
            // Clickable rows only emit an event. The view model decides what follows and may
            // answer with a UiEvent collected above.
            item {
                ListItem(
                    title = stringResource(R.string.premium),
                    subtitle = stringResource(R.string.unlock_all_app_features),
                    startIcon = SettingScreenComposables.premiumIcon,
                    onClick = { onEvent(SettingContract.Event.GoIAPScreen) }
                )
            }
            item {
                ListItem(
                    title = "Backup",
                    subtitle = "Backup App Data",
                    startIcon = SettingScreenComposables.backupIcon,
                    onClick = { onEvent(SettingContract.Event.BackupScreen) }
                )
            }
            item { HeaderTitle("Keyboard") }
            // The switch shows the value from viewState and reports the requested value as an
            // event. The toggle only changes on screen once the view model publishes updated
            // state.
            item {
                SwitchItem(
                    title = stringResource(R.string.enable_switch_input_key),
                    subtitle = stringResource(R.string.show_language_switch_key_on_keyboard),
                    startIcon = SettingScreenComposables.switchInputIcon,
                    checked = viewState.enableSwitchInput,
                    onCheckedChange = { onEvent(SettingContract.Event.SwitchInput(it)) }
                )
            }
            item {
                SwitchItem(
                    title = stringResource(R.string.enable_last_keyboard),
                    subtitle = stringResource(R.string.enable_switch_to_last_keyboard),
                    startIcon = SettingScreenComposables.lastKeyboardIcon,
                    checked = viewState.enableLastInput,
                    onCheckedChange = { onEvent(SettingContract.Event.SwitchLastInput(it)) }
                )
            }
            item { HeaderTitle("Clipboard") }
            item {
                SwitchItem(
                    title = stringResource(R.string.enable_monitor_clipboard),
                    subtitle = stringResource(R.string.android_10_below_can_save_clipboard_records_in_the_background),
                    startIcon = SettingScreenComposables.monitorClipboardIcon,
                    checked = viewState.enableMonitorClipboard,
                    onCheckedChange = { onEvent(SettingContract.Event.EnableMonitor(it)) }
                )
            }
            item { HeaderTitle("Other") }
            item {
                ListItem(
                    title = stringResource(R.string.contact_us),
                    subtitle = stringResource(R.string.welcome_suggestions_and_feedback),
                    startIcon = SettingScreenComposables.contactUsIcon,
                    onClick = { onEvent(SettingContract.Event.SendEmail) }
                )
            }

            // The footer shows appVersion from the state with a leading "v", centered across the
            // full width.
            item {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = "v${viewState.appVersion}",
                    color = MaterialTheme.colorScheme.secondary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

@Composable
internal fun HeaderTitle(title: String) {
    // Only start and top padding are set, so section labels are indented 16dp and spaced 8dp below
    // the previous row.
    Text(
        modifier = Modifier.padding(start = 16.dp, top = 8.dp),
        text = title,
        style = MaterialTheme.typography.bodyLarge.copy(
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.secondary,
        )
    )
}

@Preview
@Composable
fun SettingScreenCheckedPreview() {
    // This preview has switch input turned on, and every other ViewState field keeps its default.
    SettingView(
        SettingContract.ViewState(enableSwitchInput = true),
        {},
        {}
    )
}

@Preview
@Composable
fun SettingScreenUnCheckedPreview() {
    // This preview matches the one above with switch input turned off, so both switch looks can be
    // compared.
    SettingView(
        SettingContract.ViewState(enableSwitchInput = false),
        {},
        {}
    )
}
