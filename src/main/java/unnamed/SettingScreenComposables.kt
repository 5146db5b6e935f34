/*
 * Holds prebuilt composable lambdas for a settings list: faint dividers and section headers that
 * run as lazy list items, plus outlined icons passed as slot content. Being vals in an object,
 * each lambda is built once and the same instance is reused wherever it is referenced.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BackupTable
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.KeyboardAlt
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material.icons.outlined.LocalGroceryStore
import androidx.compose.material.icons.outlined.Radar
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Composable lambdas shared by SettingScreen.kt
internal object SettingScreenComposables {
  /**
   * Uses the theme's default divider color at 20% alpha for a faint line; the LazyItemScope
   * receiver lets it be passed straight as lazy list item content.
   */
  internal val generalDivider: @Composable LazyItemScope.() -> Unit = {
    Divider(color = DividerDefaults.color.copy(alpha = 0.2f))
  }

  /**
   * HeaderTitle gets a literal label, so the section text is fixed here.
   */
  internal val generalHeader: @Composable LazyItemScope.() -> Unit = {
    HeaderTitle("General")
  }

  /**
   * No modifier or tint is passed, so Icon's defaults and the surrounding content color apply.
   */
  internal val premiumIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.LocalGroceryStore, "")
  }

  internal val backupIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.BackupTable, "")
  }

  /**
   * Same faint divider as generalDivider, but a separate instance, so editing one leaves the
   * others unchanged.
   */
  internal val keyboardDivider: @Composable LazyItemScope.() -> Unit = {
    Divider(color = DividerDefaults.color.copy(alpha = 0.2f))
  }

  internal val keyboardHeader: @Composable LazyItemScope.() -> Unit = {
    HeaderTitle("Keyboard")
  }

  internal val switchInputIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Language, "")
  }

  internal val lastKeyboardIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.KeyboardAlt, "")
  }

  /**
   * Third copy of the faint divider, built the same way as generalDivider.
   */
  internal val clipboardDivider: @Composable LazyItemScope.() -> Unit = {
    Divider(color = DividerDefaults.color.copy(alpha = 0.2f))
  }

  internal val monitorClipboardIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Radar, "")
  }

  internal val contactUsIcon: @Composable () -> Unit = {
    Icon(Icons.Outlined.Email, "")
  }
}
