/*
 * No-op handler whose empty lambda ignores every ListContract.Event it receives.
 */
package unnamed

import com.tordador.easycopy.screen.list.listScreen.ListContract

internal val ClipboardScreenPreviewEventHandler: (ListContract.Event) -> Unit = { }
