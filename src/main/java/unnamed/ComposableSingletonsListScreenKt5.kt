package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsListScreenKt5 {
  @Composable
  operator fun invoke() {
    // "More" is the label accessibility services announce for this icon.
    Icon(Icons.Outlined.Apps, "More")
  }
}
