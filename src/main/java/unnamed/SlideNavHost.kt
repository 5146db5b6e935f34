/*
 * Wraps NavHost so every screen change in the graph slides horizontally, with all four transitions
 * driven by one shared animation spec.
 */
package unnamed

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * The lambdas map the full container width to a start or end offset, so a push slides the new
 * screen in from the right and the old one out to the left; a pop reverses both directions. With a
 * 1080px width, a pushed screen starts at x=1080.
 */
@Composable
fun SlideNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String,
    spec: FiniteAnimationSpec<IntOffset> = spring(stiffness = Spring.StiffnessMediumLow),
    builder: NavGraphBuilder.() -> Unit
) = NavHost(
    navController = navController,
    startDestination = startDestination,
    modifier = modifier,
    enterTransition = { slideInHorizontally(spec) { it } },
    exitTransition = { slideOutHorizontally(spec) { -it } },
    popEnterTransition = { slideInHorizontally(spec) { -it } },
    popExitTransition = { slideOutHorizontally(spec) { it } },
    builder = builder
)
