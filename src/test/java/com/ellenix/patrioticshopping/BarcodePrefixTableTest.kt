package com.ellenix.patrioticshopping

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * Robolectric runs MyApplication.onCreate first, so appContext() is set for the category names.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodePrefixTableTest {

    @Test
    fun tableNamesRegionsAndCategoriesAndLacksGaps() {
        val table = BarcodePrefixTable.instance
        // A region is named by Locale
        assertEquals(Locale("", "DE").displayCountry, table.getCountryName(400))
        assertEquals("de", table.getCountryCode(400))
        assertEquals(R.drawable.de, table.getFlagResource(400))
        // A category is named by a string resource, through MyApplication.appContext()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.book), table.getCountryName(978))
        assertEquals(R.drawable.book_open, table.getFlagResource(978))
        // A prefix the table lacks
        assertNull(table.getCountryName(200))
        assertNull(table.getCountryCode(200))
        // A missing prefix gives 0, which is never a valid resource id, where the other getters
        // give null.
        assertEquals(0, table.getFlagResource(200))
    }
}
