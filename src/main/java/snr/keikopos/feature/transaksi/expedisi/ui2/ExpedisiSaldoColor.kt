package snr.keikopos.feature.transaksi.expedisi.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import snr.keikopos.db.entities.ExpedisiEntity
import snr.keikopos.ui2.theme.ErpColorPalette

/**
 * Like ExpedisiStatusColor but ignores deletion. A missing or zero balance uses textPrimary.
 */
@Composable
internal fun ExpedisiSaldoColor(
    it: ExpedisiEntity, saldoPerExpedisi: Map<String, Double>, colors: ErpColorPalette
): Color {
    val s = saldoPerExpedisi[it.id] ?: 0.0

    return if (s < 0) colors.semanticDanger
    else if (s > 0) colors.accentPrimary
    else colors.textPrimary
}
