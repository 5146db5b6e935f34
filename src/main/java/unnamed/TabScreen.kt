package unnamed

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.tordador.easycopy.share.UiEvent

@Composable
fun TabScreen(
    pageNumber: Int = 0,
    onNavigate: (UiEvent.Navigate) -> Unit
)
{
    // Starts on page 0 with two pages, so a nonzero pageNumber animates into view after first
    // composition.
    val pageState = rememberPagerState(0) { 2 }

    // Keyed on pageNumber only, so user swipes persist until a different value arrives.
    LaunchedEffect(pageNumber) {
        pageState.animateScrollToPage(pageNumber)
    }

    HorizontalPager(
        state = pageState
    ) { page ->
        when(page){
            0 -> ListScreen(onNavigate = onNavigate)
            1 -> ClipboardScreen(onNavigate = onNavigate)
        }
    }
}
