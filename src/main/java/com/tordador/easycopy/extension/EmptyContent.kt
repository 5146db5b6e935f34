/*
 * Composable that draws its item content filling the available space. When isEmpty is true, it
 * lays a centered, half-transparent message on top of that content. The message stays hidden for
 * the first 100 ms after this composable enters composition, even if isEmpty is already true then.
 */
package com.tordador.easycopy.extension

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun EmptyContent(
    modifier: Modifier = Modifier,
    isEmpty: Boolean = false,
    emptyContentMessage: String = "No data",
    itemContent: @Composable () -> Unit
) {
    val delayFinish = remember { mutableStateOf(false) }
    // The constant key runs this effect once per entry into composition, so recompositions do not
    // restart the 100 ms timer.
    LaunchedEffect(true) {
        launch {
            delay(100)
            delayFinish.value = true
        }
    }
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        itemContent()
        // The item content is always drawn, and the message appears over it only once both
        // conditions hold.
        if (isEmpty && delayFinish.value)
            Text(
                emptyContentMessage,
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = .5f),
                fontSize = 18.sp
            )
    }
}
