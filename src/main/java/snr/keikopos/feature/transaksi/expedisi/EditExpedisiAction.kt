/*
 * A no-argument callback that turns on edit mode, stores its captured expedition as the row being
 * edited and sets the form flag to true, all in one call.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

class EditExpedisiAction(
    private val item: ExpedisiEntity,
    private val isEdit: MutableState<Boolean>,
    private val editItem: MutableState<ExpedisiEntity?>,
    private val showFormDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isEdit.value = true
        editItem.value = item
        showFormDialog.value = true
    }
}
