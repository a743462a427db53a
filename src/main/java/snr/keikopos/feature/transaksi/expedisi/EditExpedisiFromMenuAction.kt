/*
 * Makes the same three writes as EditExpedisiAction: edit mode on, the captured expedition stored
 * as the edited row, and the form flag set to true, all in one call.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

private class EditExpedisiFromMenuAction(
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
