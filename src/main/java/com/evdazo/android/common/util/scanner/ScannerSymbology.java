/*
 * Names each barcode symbology or input source by a short code, a display name and a 2D flag, and
 * resolves a code back to its constant through a map built on the first lookup. Codes are unique
 * except for one repeated pair. Names also repeat, as with UPC_E0 and UPC_E1, so the code is the
 * only key used for lookup.
 */
package com.evdazo.android.common.util.scanner;

import java.util.HashMap;
import java.util.Map;

/**
* Enumeration of all scanner symbologies.
*/
public enum ScannerSymbology
{
	UPC_A( "UPA", "UPCA", false),
	/**
	 * UPC_E0 and UPC_E1 share the name "UPCE" but have distinct codes, so only getMclCode tells
	 * them apart.
	 */
	UPC_E0("UE0", "UPCE", false),
	UPC_E1("UE1", "UPCE", false),
	EAN_13("E13", "E13", false),
	EAN_8("EA8", "E08", false),
	Standard2Of5("D25", "D25", false),
	Interleaved2Of5("I25", "I25", false),
	Code39("C39", "C39", false),
	Codabar("COD", "CODABAR", false),
	Code128("128", "C128", false),
	Code93("C93", "C93", false),
	Code11("C11", "C11", false),
	MSI("MSI", "MSI", false),
	Code49("C49", "C49", false),
	PDF417("PDF", "PDF", true),
	UCC_EAN128("E128", "E128", false),
	Trioptic39("T39", "T39", false),
	Maxicode("MXC", "MXC", true),
	Datamatrix("DMX", "DMX", true),
	QRCode("QRC", "QRC", true),
	Micro_PDF("mPDF", "mPDF", true),
	Plessey("PLY", "PLY", false),
	Telepen("TLP", "TLP", false),
	Matrix2Of5("M25", "M25", true),
	Codablock("CBL", "CBL", true),
	Aztec("AZC", "AZC", true),
    OCR("OCR", "OCR", false),
	TCIFLinkedCode39("TLC39", "TLC39", true),
	RSS("RSS", "RSS", false),
    CompositeAB("CC-AB", "CC-AB",false),
    CompositeC("CC-C", "CC-C", false),
    MicroQRCode("mQRC", "mQRC", true),
    IATA("IATA", "IATA", false),
    Postnet("PSN", "PSN", false),
    BritishPostal("BPO", "BPO", false),
    CanadianPostal("CPO", "CPO", false),
    DutchPostal("DPO", "DPO", false),
    JapanPostal("JPO", "JPO", false),
    AustalianPostal("APO", "APO", false),
    RSS14("RSS14", "RSS14", false),
    RSSLimited("RSSLIM", "RSSLIM", false),
    RSSExpanded("RSSEXP", "RSSEXP", false),
    DotCode("DOTCODE", "DOTCODE", true),
	KEYBOARD("KB", "KB", false),
	VOICE("VO", "VO", false),
    UNKNOWN("UNKNOWN", "UNKNOWN", false),
	ISPT128("I128", "I128", false),
	/**
	 * This shares the code "DOTCODE" with DotCode. The lookup map keeps the earlier constant, so
	 * that code resolves to DotCode and not here.
	 */
	Dotcode("DOTCODE", "DOTCODE", false),
	/**
	 * NONE is the one constant with an empty name, while its code is still "NONE".
	 */
	NONE("NONE", "", false);
	

    private String mclCode;
    private String mclName;
	private boolean is2D;
	/**
	 * Null until the first lookup, then filled once and reused for every later call.
	 */
	private static Map<String, ScannerSymbology> symbologiesPerMclCode;

	ScannerSymbology(String mclCode, String mclName, boolean is2D) {
        this.mclCode = mclCode;
        this.mclName = mclName;
		this.is2D = is2D;
	}

    public String getMclCode() {
        return mclCode;
    }

    public String getMclName() {
        return mclName;
    }

	public boolean is2D() {return is2D;}

    public static ScannerSymbology getScannerSymbologyForMclCode(String mclCode) {
        if (symbologiesPerMclCode == null) {
            Map<String, ScannerSymbology> map = new HashMap<String, ScannerSymbology>();
            for (ScannerSymbology symbology : values()) {
                // Constants are walked in declaration order, so for any repeated code the first
                // declared constant wins.
                map.putIfAbsent(symbology.getMclCode(), symbology);
            }
            symbologiesPerMclCode = map;
        }

        // Matching is exact and case-sensitive: "mPDF" gives Micro_PDF, while "mpdf" or any
        // unlisted code gives null.
        return symbologiesPerMclCode.get(mclCode);
    }
}
