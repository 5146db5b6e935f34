/*
 * Shows a settings screen built with Compose that writes to and reads from the settingsDataStore.
 * Two text fields hold a user name and password in local state. Save updates rows and expiredDate
 * in the stored UserSettings. Load reads the stored value back into setting, which is printed at
 * the bottom. All DataStore calls run in coroutines from one composition-bound scope, because
 * onClick handlers cannot suspend.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.tordador.easycopy.settingsDataStore
import com.tordador.easycopy.screen.setting.encrypt_data_store.UserSettings
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.time.LocalDateTime

@Composable
fun DataStoreSetting() {
    val context = LocalContext.current

    // Coroutines launched from this scope are cancelled when DataStoreSetting leaves the
    // composition, so a pending save or load stops with the screen.
    val coroutineScope = rememberCoroutineScope()

    // remember keeps these values across recompositions but not across configuration changes or
    // process death.
    var userName by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // Until the first read finishes, the Text below shows a default UserSettings().
    var setting by remember { mutableStateOf(UserSettings()) }

    // Load the stored settings once when first composed
    LaunchedEffect(Unit) {
        // first() takes the current stored value and stops collecting, so later saves do not
        // refresh setting on their own.
        setting = context.settingsDataStore.data.first()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp)
    ) {

        Column {

            TextField(
                value = userName,
                onValueChange = {
                    userName = it
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    Text(text = "User name")
                },
            )

            TextField(
                value = password,
                onValueChange = {
                    password = it
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = {
                    Text(text = "Password")
                },
            )
        }


        Row (
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(onClick = {
                coroutineScope.launch {
                    // updateData suspends until the new value is written, so a Load pressed after
                    // it completes sees rows equal to 2.
                    context.settingsDataStore.updateData {
                        // updateData reads and writes the stored value as one step, and copy keeps
                        // every other field, so only rows and expiredDate change. expiredDate
                        // takes the current local time at each press.
                        it.copy(
                            rows = 2,
                            expiredDate = LocalDateTime.now(),
                        )
                    }
                }
            }) {
                Text(text = "Save")

            }

            Button(onClick = {
                coroutineScope.launch {
                    // This repeats the startup read, which lets the user see a save's result on
                    // demand.
                    setting = context.settingsDataStore.data.first()
                }
            }) {
                Text(text = "Load")

            }
        }

        Text(
            text = setting.toString()
        )

    }
}

/**
 * The preview renders the same screen, using the preview's context for the DataStore.
 */
@Preview
@Composable
fun DataStoreSettingPreview() {
    DataStoreSetting()
}
