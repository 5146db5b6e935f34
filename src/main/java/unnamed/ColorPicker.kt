/*
 * Shows a list of color strings as a grid of tappable circular swatches and passes the tapped
 * string back to the caller. Each string is converted with toComposeColor only for drawing. The
 * original string is what onSelectedColor receives. The preview renders the picker with an empty
 * callback.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.tordador.easycopy.share.Styles
import com.tordador.easycopy.share.toComposeColor

/**
 * If colors is empty, the grid has no cells and no callback can fire.
 */
@Composable
fun ColorPicker(
    modifier : Modifier = Modifier,
    colors : List<String> = Styles.getColors(),
    onSelectedColor : (color:String) -> Unit,
) {
    // With eight fixed columns, aspectRatio(1f) makes each cell as tall as it is wide, so the
    // circles stay round. For example, 20 colors give rows of 8, 8 and 4.
    LazyVerticalGrid(
        columns = GridCells.Fixed(8),
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 5.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        content = {
            items(colors){ col->

                Box(
                    Modifier
                        .aspectRatio(1f)
                        .background(col.toComposeColor(), CircleShape)
                        .clickable {
                                // Every tap fires the callback, even on the same swatch.
                                onSelectedColor(col)
                        }
                )
            }
        }
    )
}

@Preview(showBackground = true)
@Composable
fun ColorPickerPreview() {

    // The callback does nothing, so the preview only renders the default Styles.getColors().
    ColorPicker{

    }
}
