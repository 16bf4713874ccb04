/*
 * Checks Utiles' pure helpers without Android: the search matcher used for suite lists, md5er,
 * getPrice and the Gregorian-to-Persian getDate.
 */
package com.calnorio.charge.utiles;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Utiles' plain rules: search matching, md5, prices and Persian dates. */
public class UtilesTest {

    @Test
    public void checkContainsWithSimillar() {
        // Arabic yeh and kaf match the Persian letters, both ways
        assertTrue(Utiles.CheckContainsWithSimillar("علي", "علی رضایی"));
        // Arabic yeh and kaf in the text match the Persian letters in the query.
        assertTrue(Utiles.CheckContainsWithSimillar("کریمی", "مريم كريمي"));
        // Persian, Arabic and Latin digits are one
        assertTrue(Utiles.CheckContainsWithSimillar("3", "واحد ۳"));
        assertTrue(Utiles.CheckContainsWithSimillar("٣", "واحد ۳"));
        assertTrue(Utiles.CheckContainsWithSimillar("۰۹۱۲", "09121234567"));
        assertFalse(Utiles.CheckContainsWithSimillar("4", "واحد ۳"));
        // whitespace is dropped on both sides
        assertTrue(Utiles.CheckContainsWithSimillar(" واحد۳ ", "واحد  ۳"));
        // Spaces inside the query are dropped, so a grouped number matches a plain one.
        assertTrue(Utiles.CheckContainsWithSimillar("0912 123", "09121234567"));
        // only the searched text is lowercased
        assertTrue(Utiles.CheckContainsWithSimillar("abc", "xABCx"));
        // An uppercase query never matches, since only the searched text is lowercased.
        assertFalse(Utiles.CheckContainsWithSimillar("ABC", "abc"));
        assertFalse(Utiles.CheckContainsWithSimillar("a", null));
        // A null text never matches, while an empty query matches any text.
        assertTrue(Utiles.CheckContainsWithSimillar("", "abc"));
    }

    @Test
    public void md5er() {
        // Results are lowercase hex, 32 characters.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utiles.md5er(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Utiles.md5er("abc"));
    }

    @Test
    public void getPrice() {
        assertEquals(1234567, Utiles.getPrice("1,234,567"));
        // Commas and surrounding spaces are dropped before parsing.
        assertEquals(1000, Utiles.getPrice(" 1,000 "));
        assertEquals(0, Utiles.getPrice(""));
        assertEquals(0, Utiles.getPrice(null));
        // Letters, an empty or null value, and an eleven-digit value all give 0 instead of
        // failing.
        assertEquals(0, Utiles.getPrice("12a"));
        assertEquals(0, Utiles.getPrice("99999999999"));
    }

    @Test
    public void getDate() {
        assertEquals("1405/9/25", Utiles.getDate(new GregorianCalendar(2026, Calendar.DECEMBER, 16).getTime()));
        // Days and months are not zero-padded; 20 March 2024 late evening is still the first day
        // of 1403.
        assertEquals("1403/1/1", Utiles.getDate(new GregorianCalendar(2024, Calendar.MARCH, 20, 23, 59).getTime()));
        // 20 March 2025 is the last day of 1403, so that year has a 30th day in month 12.
        assertEquals("1403/12/30", Utiles.getDate(new GregorianCalendar(2025, Calendar.MARCH, 20).getTime()));
    }
}
