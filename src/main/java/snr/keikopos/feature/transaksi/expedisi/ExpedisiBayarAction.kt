package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

// Action 'Bayar' pada item expedisi: membuka dialog bayar untuk item ini.
class ExpedisiBayarAction(
    private val item: ExpedisiEntity,
    private val showBayarDialog: MutableState<ExpedisiEntity?>,
) : () -> Unit {
    /**
     * Only one item is held at a time, so another tap replaces the item the dialog shows.
     */
    override fun invoke() {
        showBayarDialog.value = item
    }
}
