package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

// Action 'Riwayat' pada item expedisi: membuka dialog riwayat untuk item ini.
class ExpedisiHistoryAction(
    private val item: ExpedisiEntity,
    private val showHistoryItem: MutableState<ExpedisiEntity?>,
) : () -> Unit {
    /**
     * Only one item is held at a time, so another tap replaces the item in the history dialog.
     */
    override fun invoke() {
        showHistoryItem.value = item
    }
}
