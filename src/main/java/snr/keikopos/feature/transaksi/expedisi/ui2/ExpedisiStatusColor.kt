package snr.keikopos.feature.transaksi.expedisi.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import snr.keikopos.db.entities.ExpedisiEntity
import snr.keikopos.ui2.theme.ErpColorPalette

/** Danger for deleted entries or a negative balance, accent for a positive balance, success when settled. */
@Composable
internal fun ExpedisiStatusColor(
    item: ExpedisiEntity, saldoPerExpedisi: Map<String, Double>, colors: ErpColorPalette
): Color {
    val saldo = saldoPerExpedisi[item.id] ?: 0.0

    // Deletion is checked first, so a deleted entry stays danger-coloured even with a zero or
    // positive balance.
    return if (item.isDeleted == 1 || saldo < 0) colors.semanticDanger
    else if (saldo > 0) colors.accentPrimary
    else colors.semanticSuccess
}
