package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsListScreenKt2 {
  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Settings, null)
  }
}
