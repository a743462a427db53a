/*
 * A no-argument callback that stores only the captured expedition's id, not the whole entity, in a
 * shared nullable Compose state.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

private class HapusExpedisiAction(
    private val item: ExpedisiEntity,
    private val showDeleteConfirmId: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        showDeleteConfirmId.value = item.id
    }
}
