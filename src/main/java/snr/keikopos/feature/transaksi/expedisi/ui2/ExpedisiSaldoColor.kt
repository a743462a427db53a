/*
 * Picks the colour for an expedition's balance: danger when it is negative, accent when it is
 * positive, and the plain text colour when it is zero or the map has no entry for the item.
 */
package snr.keikopos.feature.transaksi.expedisi.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import snr.keikopos.db.entities.ExpedisiEntity
import snr.keikopos.ui2.theme.ErpColorPalette

@Composable
internal fun ExpedisiSaldoColor(
    item: ExpedisiEntity, saldoPerExpedisi: Map<String, Double>, colors: ErpColorPalette
): Color {
    val saldo = saldoPerExpedisi[item.id] ?: 0.0

    return if (saldo < 0) colors.semanticDanger
    else if (saldo > 0) colors.accentPrimary
    else colors.textPrimary
}
