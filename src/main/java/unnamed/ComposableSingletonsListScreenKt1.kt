package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsListScreenKt1 {
  @Composable
  operator fun invoke() {
    Icon(Icons.Default.Add, null)
  }
}
