/*
 * Backup and restore screen: ProfileScreen reads the view model's state and one-shot UI events,
 * shows toasts for those events and hands rendering to ProfileView. ProfileView shows two list
 * items. Backup opens a create-document picker and restore opens an open-document picker limited
 * to CSV MIME types. setupCsvLaunchers turns the picked URI into a writer or reader through
 * context extensions and sends it to the view model as a Backup or Restore event. A progress
 * indicator shows while the state reports loading.
 */
package com.tordador.easycopy.screen.profile

import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.tordador.easycopy.R
import com.tordador.easycopy.components.appbar.CenterTopBar
import com.tordador.easycopy.extension.getReader
import com.tordador.easycopy.extension.getWriter
import com.tordador.easycopy.screen.profile.ProfileContract.Event
import com.tordador.easycopy.screen.profile.ProfileContract.ViewState
import com.tordador.easycopy.share.UiEvent
import unnamed.ListItem

@Composable
fun ProfileScreen(
    model: ProfileViewModel = hiltViewModel(),
    onNavigate: (UiEvent.Navigate) -> Unit,
    onBack: () -> Unit = {},
) {
    // Collects only while the lifecycle is at least STARTED, so state changes made while the
    // screen is stopped are picked up once it is visible again.
    val state by model.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The constant key starts the collector once when the screen enters composition and cancels it
    // when the screen leaves. Recomposition does not restart it, so events are not collected
    // twice.
    LaunchedEffect(true) {
        model.uiEvent.collect { event ->
            when (event) {
                is ProfileContract.UiEvent.ShowToast -> {
                    // Each ShowToast event shows a short toast built from the event's message
                    // resource.
                    Toast.makeText(context, event.messageResId, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    ProfileView(
        state = state,
        onEvent = model::onEvent,
        onBack = onBack,
    )
}

@Composable
private fun ProfileView(
    state: ViewState,
    onEvent: (Event) -> Unit,
    onBack: () -> Unit = {},
) {
    // Both launchers are remembered across recompositions, so this call must run on every
    // composition, before either item can be clicked.
    val (writerLauncher, readerLauncher) = setupCsvLaunchers(onEvent)
    Scaffold(
        topBar = {
            CenterTopBar(
                title = "Backup",
                onBack = { onBack() },
            )
        },
        content = { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A click opens the system create-document picker with "backup" as the
                    // suggested file name. The chosen location comes back in writerLauncher's
                    // callback.
                    ListItem(
                        title = stringResource(R.string.backup),
                        subtitle = stringResource(R.string.create_a_backup_of_your_data),
                        startIcon = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                imageVector = Icons.Default.Backup,
                                contentDescription = "Import from CSV",
                            )
                        },
                        onClick = {
                            writerLauncher.launch("backup")
                        }
                    )
                    // A click opens the system file picker, filtered to the types from
                    // getCsvMimeTypes. The picked file goes to readerLauncher's callback.
                    ListItem(
                        title = stringResource(R.string.restore),
                        subtitle = stringResource(R.string.restore_a_backup_of_your_data),
                        startIcon = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                imageVector = Icons.Default.Restore,
                                contentDescription = "Import from CSV",

                                )
                        },
                        onClick = {
                            readerLauncher.launch(getCsvMimeTypes())
                        }
                    )
                }
                // The spinner is drawn in the same Box as the column and centered over it, so the
                // list stays visible underneath.
                if (state.isLoading) {
                    CircularProgressIndicator()
                }
            }
        }
    )
}

/**
 * Returns the writer launcher first and the reader launcher second. It is composable because
 * registering an activity-result launcher needs composition.
 */
@Composable
private fun setupCsvLaunchers(onEvent: (Event) -> Unit): Pair<ManagedActivityResultLauncher<String, Uri?>, ManagedActivityResultLauncher<Array<String>, Uri?>> {
    val context = LocalContext.current

    // Create data launcher using ACTION_CREATE_DOCUMENT for specifying filename
    val writerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/csv")) { uri ->
            uri?.run {
                // A null URI, meaning the picker was cancelled, skips this whole block. If
                // getWriter returns null, no Backup event is sent, but the URI is still logged.
                context.getWriter(uri)?.let { writer ->
                    onEvent(Event.Backup(writer))
                }
                Log.d("ProfileScreen", "Selected URI: $uri")
            }
        }
    val readerLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            uri?.run {
                // Like the backup path, a Restore event is sent only when getReader produces a
                // reader.
                context.getReader(uri)?.let { reader ->
                    onEvent(Event.Restore(reader))
                }
                Log.d("ProfileScreen", "Selected URI: $uri")
            }
        }
    return writerLauncher to readerLauncher
}

fun getCsvMimeTypes(): Array<String> {
    // Returns null when the platform MIME map has no entry for the "csv" extension.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("csv")
    return arrayOf(mimeType ?: "text/*") // Use wildcard if specific MIME is not found
}


@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ProfileScreenPreview() {
    // Renders the view with a default state and a no-op event handler, so the preview needs no
    // view model and picked files are ignored.
    ProfileView(
        state = ViewState(),
        onEvent = {},
    )
}
