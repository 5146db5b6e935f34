package com.tordador.easycopy.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ModalBottomSheet(isVisible: Boolean, content: @Composable () -> Unit) {
    // Targets 0 when shown and 300.dp (the sheet's full height) when hidden. Damping 0.5 lets the
    // spring overshoot past 0 and bounce before settling.
    val offsetY by animateDpAsState(
        targetValue = if (isVisible) 0.dp else 300.dp,
        animationSpec = spring(dampingRatio = 0.5f),label = ""
    )

    // This slide runs on top of the offset animation, so on entry the sheet moves by both. Each
    // lambda receives the sheet's full measured height.
    AnimatedVisibility(
        visible = isVisible, // Show or hide the sheet
        enter = slideInVertically { it }, // Slide in from the bottom
        exit = slideOutVertically { it }, // Slide out to the bottom
    ) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(300.dp) // Set the height to 300.dp for the bottom sheet
            .offset(y = offsetY,x=0.dp) // Apply the offset for animation
            .background(Color.Red, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))) { // Background for the sheet
            content() // Content to show in the bottom sheet
        }
    }
}
