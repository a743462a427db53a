package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

// Action 'Hapus' pada item expedisi: membuka dialog konfirmasi hapus untuk id item ini.
class ExpedisiDeleteAction(
    private val item: ExpedisiEntity,
    private val showDeleteConfirmId: MutableState<String?>,
) : () -> Unit {
    /**
     * Only the id is stored, so the confirm dialog receives just the id, not the whole entity.
     */
    override fun invoke() {
        showDeleteConfirmId.value = item.id
    }
}
