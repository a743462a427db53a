/*
 * A no-argument callback that writes its captured expedition into a shared nullable Compose state,
 * where whatever observes that state can read it.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.runtime.MutableState
import snr.keikopos.db.entities.ExpedisiEntity

private class BayarExpedisiAction(
    private val item: ExpedisiEntity,
    private val showBayarDialog: MutableState<ExpedisiEntity?>
) : () -> Unit {
    override fun invoke() {
        showBayarDialog.value = item
    }
}
