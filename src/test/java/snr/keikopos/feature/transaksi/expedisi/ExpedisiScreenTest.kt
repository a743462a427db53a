/*
 * Drives the real screen as main does. The database comes from KeikoDatabase.open on a fresh temp
 * file, and the screen sits in a Navigator above a Home screen so that Back has somewhere to go.
 * The helpers click the first matching text, type into the last text field, read a node's top edge
 * to compare layouts and read rows straight from the table. The seed data is a live JNE with one
 * payment of 5000 and a deleted SiCepat.
 */
package snr.keikopos.feature.transaksi.expedisi

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.dao.ExpedisiDao
import snr.keikopos.db.entities.ExpedisiEntity

private object Home : Screen {
    @Composable
    override fun Content() = Text("Home")
}

/** The jobs of the Expedisi screen, run as main joins it: inside a Navigator, on a database file. */
class ExpedisiScreenTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Uses open rather than the constructor, because the screen reads KeikoDatabase.instance.
     */
    private val db = KeikoDatabase.open(File.createTempFile("expedisi", ".db").apply { deleteOnExit() }.path)
    private val dao = ExpedisiDao(db).apply {
        upsert(ExpedisiEntity("jne", "JNE", 1))
        upsert(ExpedisiEntity("sicepat", "SiCepat", 5, isDeleted = 1))
        bayar("jne", 5000.0, 1_000)
    }
    /**
     * Kept in state so a test can widen the box after setContent; 400dp is below the 600dp switch
     * to two cards per row.
     */
    private val lebar = mutableStateOf(400.dp)

    private fun buka() = rule.setContent {
        MaterialTheme { Box(Modifier.width(lebar.value)) { Navigator(listOf(Home, ExpedisiFullScreenBinding())) } }
    }

    private fun klik(teks: String) = rule.onAllNodesWithText(teks)[0].performClick()
    /**
     * The search box is the first text field, so the last one is the open dialog's field.
     */
    private fun isi(teks: String) = rule.onAllNodes(hasSetTextAction()).onLast().performTextReplacement(teks)
    private fun top(teks: String) = rule.onNodeWithText(teks).getUnclippedBoundsInRoot().top
    private fun baris(id: String) = dao.getAll().single { it.id == id }

    @Test
    fun backPopsTheNavigator() {
        buka()
        rule.onNodeWithContentDescription("Kembali").performClick()
        rule.onNodeWithText("Home").assertExists()
    }

    @Test
    fun listShowsSaldoAndDeletedBadgeOneCardARowWhenNarrowAndTwoWhenWide() {
        buka()
        rule.onNodeWithText("Rp 5.000,00").assertExists()
        rule.onNodeWithText("DELETED").assertExists()
        // When narrow there is one card per row, so the tops differ; at 900dp JNE and SiCepat
        // share one pair and line up.
        assertNotEquals(top("JNE"), top("SiCepat"))
        lebar.value = 900.dp
        rule.waitForIdle()
        assertEquals(top("JNE"), top("SiCepat"))
        rule.onNodeWithText("Rp 5.000,00").assertExists()
    }

    @Test
    fun searchFiltersByName() {
        buka()
        rule.onAllNodes(hasSetTextAction())[0].performTextReplacement("jn")
        rule.onNodeWithText("JNE").assertExists()
        rule.onNodeWithText("SiCepat").assertDoesNotExist()
    }

    @Test
    fun addSavesANewNameRefusesALiveOneAndRevivesADeletedOne() {
        buka()
        klik("Tambah"); isi("AnterAja"); klik("Simpan")
        rule.onNodeWithText("AnterAja").assertExists()
        // A live name is refused and the form stays open with the message, hence Batal.
        klik("Tambah"); isi("JNE"); klik("Simpan")
        rule.onNodeWithText("Expedisi \"JNE\" sudah terdaftar.").assertExists()
        klik("Batal")
        // Reviving SiCepat reuses its row: the table holds three rows, not four, and no tombstone
        // badge is left.
        klik("Tambah"); isi("SiCepat"); klik("Simpan")
        rule.onNodeWithText("DELETED").assertDoesNotExist()
        assertEquals(listOf("JNE", "SiCepat", "AnterAja"), dao.getAll().map { it.nama })
        assertEquals(0, baris("sicepat").isDeleted)
    }

    @Test
    fun editOpensTheFormFilledAndChangesThatRow() {
        buka()
        klik("Edit")
        rule.onAllNodes(hasSetTextAction()).onLast().assert(hasText("JNE"))
        isi("JNE Express"); klik("Simpan")
        rule.onNodeWithText("JNE Express").assertExists()
        assertEquals("JNE Express", baris("jne").nama)
    }

    @Test
    fun deleteAsksFirstAndOnlyYesSoftDeletes() {
        buka()
        // Only JNE is live, so the first Hapus is its button; after Ya both rows are tombstones,
        // hence two badges.
        klik("Hapus")
        rule.onNodeWithText("Hapus expedisi \"JNE\"?").assertExists()
        klik("Tidak")
        assertEquals(0, baris("jne").isDeleted)
        klik("Hapus"); klik("Ya")
        rule.onAllNodesWithText("DELETED").assertCountEquals(2)
        assertEquals(1, baris("jne").isDeleted)
    }

    @Test
    fun restoreBringsADeletedCardBack() {
        buka()
        // Only the deleted SiCepat offers Pulihkan.
        klik("Pulihkan")
        rule.onNodeWithText("DELETED").assertDoesNotExist()
        assertEquals(0, baris("sicepat").isDeleted)
    }

    @Test
    fun bayarRecordsANumberAndRaisesTheSaldo() {
        buka()
        // "abc" does not parse, so Simpan stays disabled; 5000 + 7500 then shows as Rp 12.500,00.
        klik("Bayar"); isi("abc")
        rule.onNodeWithText("Simpan").assertIsNotEnabled()
        isi("7500"); klik("Simpan")
        rule.onNodeWithText("Rp 12.500,00").assertExists()
    }

    @Test
    fun riwayatListsPaymentsNewestFirst() {
        // A later payment, at time 9000 against the seeded 1000, must appear above the seeded one.
        dao.bayar("jne", 2500.0, 9_000)
        buka()
        klik("Riwayat")
        assertTrue(top("Rp 2.500,00") < top("Rp 5.000,00"))
    }
}
