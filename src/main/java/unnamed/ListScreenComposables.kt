/*
 * Each object's invoke draws one Material icon, and ListScreenComposables stores a composable
 * lambda calling it in a val of a singleton object, so each icon slot gets one lambda instance for
 * the whole process.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Composable lambdas shared by ListScreen.kt
internal object ListScreenComposables {
  internal val addIcon: @Composable () -> Unit = { AddIcon() }

  internal val settingsIcon: @Composable () -> Unit = { SettingsIcon() }

  internal val keyboardIcon: @Composable () -> Unit = { KeyboardIcon() }

  internal val addCircleIcon: @Composable () -> Unit = { AddCircleIcon() }

  internal val moreIcon: @Composable () -> Unit = { MoreIcon() }
}

internal object AddIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Add, null)
  }
}

internal object SettingsIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Settings, null)
  }
}

internal object KeyboardIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Keyboard, null)
  }
}

internal object AddCircleIcon {
  @Composable
  operator fun invoke() {
    // An empty description, unlike null, still gives the icon a content-description entry in its
    // semantics, because Compose's Icon adds one for any non-null value; finders matching
    // descriptions see this icon and MoreIcon, but not the three null ones.
    Icon(Icons.Default.AddCircle, "")
  }
}

internal object MoreIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Outlined.Apps, "More")
  }
}
