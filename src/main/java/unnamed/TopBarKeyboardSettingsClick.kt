/*
 * Top bar click action that opens the keyboard settings through PermissionHelper using the held
 * Context.
 */
package unnamed

import android.content.Context

import com.tordador.easycopy.utils.PermissionHelper

internal class TopBarKeyboardSettingsClick(private val context: Context): () -> Unit {
    override fun invoke() {
        PermissionHelper.openKeyboardSetting(context)
    }

}
