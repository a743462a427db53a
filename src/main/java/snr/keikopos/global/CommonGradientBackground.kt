/*
 * Fills all the space it is given with a top-to-bottom gradient between two fixed colours, and
 * draws content over it in a Box aligned to the top start.
 */
package snr.keikopos.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The full-window background that the app's screens are drawn on. */
@Composable
fun CommonGradientBackground(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFFE3F2FD), Color(0xFFF5F5F5))))) {
        content()
    }
}
