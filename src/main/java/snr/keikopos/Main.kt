/*
 * Starts the desktop app. It opens the database first, so KeikoDatabase.instance is set before any
 * screen reads it, then shows one window whose navigator starts at ExpedisiFullScreenBinding.
 */
package snr.keikopos

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cafe.adriel.voyager.navigator.Navigator
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.feature.transaksi.expedisi.ExpedisiFullScreenBinding

fun main(args: Array<String>) {
    KeikoDatabase.open(args.firstOrNull() ?: "keikopos.db")
    application {
        Window(onCloseRequest = ::exitApplication, title = "KeikoPOS - Expedisi") {
            MaterialTheme { Navigator(ExpedisiFullScreenBinding()) }
        }
    }
}
