/*
 * Checks the status and saldo colours for five rows: negative, positive, zero and absent saldo,
 * plus a deleted row with a positive saldo. The colours are taken inside setContent and compared
 * after waitForIdle.
 */
package snr.keikopos.feature.transaksi.expedisi.ui2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db.entities.ExpedisiEntity
import snr.keikopos.ui2.theme.ErpColorPalette

class ExpedisiColorTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun statusAndSaldoColoursFollowDeletionAndTheSignOfTheSaldo() {
        val c = ErpColorPalette()
        val saldo = mapOf("minus" to -1.0, "plus" to 2.0, "nol" to 0.0, "hapus" to 5.0)
        val rows = listOf("minus", "plus", "nol", "tanpa", "hapus")
            .map { ExpedisiEntity(it, it, 1, isDeleted = if (it == "hapus") 1 else 0) }
        var status = emptyList<Color>()
        var saldoColor = emptyList<Color>()
        rule.setContent {
            status = rows.map { ExpedisiStatusColor(it, saldo, c) }
            saldoColor = rows.map { ExpedisiSaldoColor(it, saldo, c) }
        }
        rule.waitForIdle()
        val danger = c.semanticDanger
        val accent = c.accentPrimary
        // Negative saldo is danger and positive is accent in both lists. Zero and an absent saldo
        // give a success dot and plain text. A tombstone's dot is danger, while its saldo keeps
        // the positive accent.
        assertEquals(listOf(danger, accent, c.semanticSuccess, c.semanticSuccess, danger), status)
        assertEquals(listOf(danger, accent, c.textPrimary, c.textPrimary, accent), saldoColor)
    }
}
