package unnamed

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.tordador.easycopy.share.UiEvent

@Composable
fun TabScreen(
    pageNumber: Int = 0,
    onNavigate: (UiEvent.Navigate) -> Unit,
    onPageChange: (Int) -> Unit = {}
)
{
    // Starts on page 0 with two pages, so a nonzero pageNumber animates into view after first
    // composition.
    val pageState = rememberPagerState(0) { 2 }

    // Keyed on pageNumber only; a page the user swipes to is reported through onPageChange, so
    // the caller's pageNumber follows it.
    LaunchedEffect(pageNumber) {
        pageState.animateScrollToPage(pageNumber)
    }
    LaunchedEffect(pageState.settledPage) {
        onPageChange(pageState.settledPage)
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
