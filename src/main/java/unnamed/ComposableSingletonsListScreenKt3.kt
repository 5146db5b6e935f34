package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Keyboard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsListScreenKt3 {
  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Keyboard, null)
  }
}
