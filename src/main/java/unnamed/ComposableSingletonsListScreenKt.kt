package unnamed

import androidx.compose.runtime.Composable

// Composable lambdas shared by ListScreen.kt
internal object ComposableSingletonsListScreenKt {
  /**
   * Each lambda is built once in this object, so callers get the same instance on every
   * recomposition.
   */
  internal val lambda1: @Composable () -> Unit = { ComposableSingletonsListScreenKt1() }

  internal val lambda2: @Composable () -> Unit = { ComposableSingletonsListScreenKt2() }

  internal val lambda3: @Composable () -> Unit = { ComposableSingletonsListScreenKt3() }

  internal val lambda4: @Composable () -> Unit = { ComposableSingletonsListScreenKt4() }

  internal val lambda5: @Composable () -> Unit = { ComposableSingletonsListScreenKt5() }
}
