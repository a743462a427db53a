/*
 * Checks the data rules directly against a fresh SQLite file for each test, since JUnit builds a
 * new instance per test. It covers siapkanUpsertBerkunci on names, soft delete and restore
 * versions, and saldo sums. Each test starts with live jne at version 3 and tombstone lama at
 * version 40.
 */
package snr.keikopos.db.dao

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import snr.keikopos.db.KeikoDatabase
import snr.keikopos.db.entities.ExpedisiEntity

/** The rules that the Expedisi jobs rest on: duplicate names, soft delete, restore and saldo. */
class ExpedisiRulesTest {
    private val db = KeikoDatabase(File.createTempFile("rules", ".db").apply { deleteOnExit() }.path)
    private val dao = ExpedisiDao(db).apply {
        upsert(ExpedisiEntity("jne", "JNE", 3))
        upsert(ExpedisiEntity("lama", "Lama", 40, isDeleted = 1))
    }

    private fun siapkan(kandidat: ExpedisiEntity) = siapkanUpsertBerkunci(
        db, "Expedisi", listOf("nama" to kandidat.nama), kandidat, { it.id },
        { e, t -> e.copy(id = t.id, rowVersion = versiSetelahTombstone(e.rowVersion, t)) }, true
    )

    @Test
    fun upsertRefusesALiveDuplicateRevivesATombstoneAndPassesANewName() {
        // A live JNE under another id makes the candidate a duplicate, so the result is null.
        assertNull(siapkan(ExpedisiEntity("baru", "JNE", 1)))
        val sama = ExpedisiEntity("jne", "JNE", 4)
        assertSame(sama, siapkan(sama))
        // Lama matches the tombstone, so its id is taken and the version becomes max(7, 40) + 1 =
        // 41; a candidate at 100 gives max(100, 40) + 1 = 101.
        assertEquals(ExpedisiEntity("lama", "Lama", 41), siapkan(ExpedisiEntity("baru", "Lama", 7)))
        assertEquals(101L, siapkan(ExpedisiEntity("baru", "Lama", 100))!!.rowVersion)
        val baru = ExpedisiEntity("baru", "AnterAja", 1)
        assertSame(baru, siapkan(baru))
    }

    @Test
    fun softDeleteKeepsTheRowAndRestoreRaisesTheVersionAgain() {
        dao.delete(ExpedisiEntity("jne", "JNE", 3))
        assertEquals(ExpedisiEntity("jne", "JNE", 4, isDeleted = 1), dao.getAll()[0])
        // MAX(4 + 1, 2) gives 5; for lama, MAX(40 + 1, 1000) gives 1000.
        dao.restore("jne", 2)
        assertEquals(ExpedisiEntity("jne", "JNE", 5), dao.getAll()[0])
        dao.restore("lama", 1_000)
        assertEquals(ExpedisiEntity("lama", "Lama", 1_000), dao.getAll()[1])
    }

    @Test
    fun saldoIsTheSumOfEachExpedisisPayments() {
        dao.bayar("jne", 1000.0, 1)
        dao.bayar("jne", -250.5, 2)
        dao.bayar("lama", 10.0, 3)
        // 1000 - 250.5 = 749.5: a negative payment lowers the saldo, and a tombstone still
        // collects payments.
        assertEquals(mapOf("jne" to 749.5, "lama" to 10.0), dao.saldoPerExpedisi())
    }
}
