/*
 * Unit test of ScannerSymbology lookup by MCL code. A known code returns its constant, with that
 * code as its name and the right 2D flag. Unknown codes, and known codes in another letter case,
 * return null.
 */
package com.evdazo.android.common.util.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScannerSymbologyTest {
    @Test
    public void findsSymbologyByMclCode() {
        ScannerSymbology qr = ScannerSymbology.getScannerSymbologyForMclCode("QRC");
        assertEquals(ScannerSymbology.QRCode, qr);
        assertEquals("QRC", qr.getMclName());
        assertTrue(qr.is2D());
        assertFalse(ScannerSymbology.getScannerSymbologyForMclCode("E13").is2D());
        // The earlier of two constants sharing a code wins.
        assertEquals(ScannerSymbology.DotCode, ScannerSymbology.getScannerSymbologyForMclCode("DOTCODE"));
    }

    @Test
    public void unknownOrMiscasedCodeFindsNothing() {
        assertNull(ScannerSymbology.getScannerSymbologyForMclCode("XYZ"));
        assertNull(ScannerSymbology.getScannerSymbologyForMclCode("qrc"));
    }
}
