/*
 * Exposes the expedisi screen as a Voyager destination drawn over the shared gradient background,
 * with back handled by popping the current navigator.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import snr.keikopos.global.CommonGradientBackground

class ExpedisiFullScreenBinding : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        CommonGradientBackground {
            // Keying remember on navigator keeps one back lambda across recompositions and
            // rebuilds it only when the navigator changes.
            ExpedisiScreen(
                onBack = remember(navigator) { { navigator.pop() } }
            )
        }
    }
}
