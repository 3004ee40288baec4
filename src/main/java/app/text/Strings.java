/*
 * Builds a table of string constants at class initialization by calling Messages.formatTripleC
 * with fixed integer triples. Some results are kept in public static final fields; others are
 * discarded inside static blocks. Because the values are computed rather than literals, none of
 * these fields is a compile-time constant. Callers therefore read them at run time, and the first
 * read of any field starts class initialization, which runs every call here from top to bottom.
 * The trailing null fields take no part in that sequence.
 */
package app.text;

@SuppressWarnings("all")
public class Strings
{
	/**
	 * Throughout the class, each call's first argument equals the previous call's first plus its
	 * second. For example, 0 and 17 lead to 17, then 17 and 17 lead to 34, then 34 and 22 lead to
	 * 56. The chain holds unbroken to the last call, where 1888 plus 10 gives 1898, so changing
	 * one second value puts every later first value out of step with it.
	 */
	public static final String STRING_01		= Messages.formatTripleC( 0,  17,  89);
	public static final String STRING_02		= Messages.formatTripleC( 17,  17, 104);

	// Entries in these blocks are decoded in order, but their results are not kept.
	static {
		// The result is dropped, yet the call still runs during initialization, so any cost or
		// effect of formatTripleC applies here too. The field numbering skips 03 for it, as it
		// skips one number for each discarded call below.
		Messages.formatTripleC( 34,  22,   0);
	}

	public static final String STRING_04		= Messages.formatTripleC( 56,  20, 103);
	public static final String STRING_05		= Messages.formatTripleC( 76,  20,  54);
	public static final String STRING_06		= Messages.formatTripleC( 96,  20,  73);
	public static final String STRING_07		= Messages.formatTripleC(116,  20,  46);
	public static final String STRING_08		= Messages.formatTripleC(136,  20,  71);
	public static final String STRING_09		= Messages.formatTripleC(156,  20,  90);
	public static final String STRING_10		= Messages.formatTripleC(176,  21,  42);
	public static final String STRING_11		= Messages.formatTripleC(197,  21, 103);
	public static final String STRING_12		= Messages.formatTripleC(218,  21, 103);
	public static final String STRING_13		= Messages.formatTripleC(239,  21, 105);
	public static final String STRING_14		= Messages.formatTripleC(260,  21, 115);
	public static final String STRING_15		= Messages.formatTripleC(281,  20, 116);
	public static final String STRING_16		= Messages.formatTripleC(301,  17, 109);
	public static final String STRING_17		= Messages.formatTripleC(318,  17,  37);
	public static final String STRING_18		= Messages.formatTripleC(335,  19,  69);
	public static final String STRING_19		= Messages.formatTripleC(354,  19,  10);
	public static final String STRING_20		= Messages.formatTripleC(373,  19,  22);
	public static final String STRING_21		= Messages.formatTripleC(392,  19,   9);
	/**
	 * The second argument falls to 11 for four consecutive entries, so their first arguments step
	 * by 11: 411, 422, 433, 444.
	 */
	public static final String STRING_22		= Messages.formatTripleC(411,  11, 124);
	public static final String STRING_23		= Messages.formatTripleC(422,  11,   6);
	/**
	 * Returned by EncodedKeyPair.algorithmName for key type 3.
	 */
	public static final String ALGORITHM_3		= Messages.formatTripleC(433,  11, 127);
	/**
	 * Returned by EncodedKeyPair.algorithmName for key type 4.
	 */
	public static final String ALGORITHM_4		= Messages.formatTripleC(444,  11, 101);

	static {
		// The two ALGORITHM fields take numbers 24 and 25 and these three calls take 26 to 28,
		// which is why the next kept field is STRING_29.
		Messages.formatTripleC(455,  19, 121);
		Messages.formatTripleC(474,  12,  78);
		Messages.formatTripleC(486,  12,  91);
	}

	public static final String STRING_29		= Messages.formatTripleC(498,  20, 102);
	public static final String STRING_30		= Messages.formatTripleC(518,  20,  81);
	public static final String STRING_31		= Messages.formatTripleC(538,  20,  36);
	public static final String STRING_32		= Messages.formatTripleC(558,  20,  38);
	public static final String STRING_33		= Messages.formatTripleC(578,  20,  55);

	static {
		// These five discarded calls take numbers 34 to 38, between STRING_33 and STRING_39.
		Messages.formatTripleC(598,  20,  80);
		Messages.formatTripleC(618,  20,  85);
		Messages.formatTripleC(638,  20,  10);
		Messages.formatTripleC(658,  20, 102);
		Messages.formatTripleC(678,  21, 100);
	}

	public static final String STRING_39		= Messages.formatTripleC(699,  25,  12);

	static {
		// This single discarded call takes number 40.
		Messages.formatTripleC(724,  25, 110);
	}

	public static final String STRING_41		= Messages.formatTripleC(749,  21,  49);
	public static final String STRING_42		= Messages.formatTripleC(770,  21,  22);
	public static final String STRING_43		= Messages.formatTripleC(791,  23,  86);
	public static final String STRING_44		= Messages.formatTripleC(814,  23, 109);
	public static final String STRING_45		= Messages.formatTripleC(837,  23,  62);
	public static final String STRING_46		= Messages.formatTripleC(860,  23,  97);
	public static final String STRING_47		= Messages.formatTripleC(883,  23,   4);
	public static final String STRING_48		= Messages.formatTripleC(906,  23,  23);
	public static final String STRING_49		= Messages.formatTripleC(929,  23, 105);
	public static final String STRING_50		= Messages.formatTripleC(952,  26,  86);
	public static final String STRING_51		= Messages.formatTripleC(978,  26,   0);
	public static final String STRING_52		= Messages.formatTripleC(1004, 26,  86);

	static {
		// This call takes number 53; the block after STRING_54 takes 55 to 57.
		Messages.formatTripleC(1030, 18,   0);
	}

	public static final String STRING_54		= Messages.formatTripleC(1048, 18,  17);

	static {
		Messages.formatTripleC(1066, 18,  82);
		Messages.formatTripleC(1084, 18,  88);
		Messages.formatTripleC(1102, 20,  66);
	}

	public static final String STRING_58		= Messages.formatTripleC(1122, 22, 123);
	public static final String STRING_59		= Messages.formatTripleC(1144, 20,   5);
	public static final String STRING_60		= Messages.formatTripleC(1164, 18, 105);

	static {
		// This call takes number 61.
		Messages.formatTripleC(1182, 12, 125);
	}

	public static final String STRING_62		= Messages.formatTripleC(1194, 13,  28);
	public static final String STRING_63		= Messages.formatTripleC(1207, 13, 111);

	static {
		// Fifteen discarded calls, numbers 64 to 78, form the longest run in the class. No other
		// code can read their results, yet each still costs a call during initialization.
		Messages.formatTripleC(1220, 22, 126);
		Messages.formatTripleC(1242, 22,  83);
		Messages.formatTripleC(1264, 22,  41);
		Messages.formatTripleC(1286, 22,  95);
		Messages.formatTripleC(1308, 20,  44);
		Messages.formatTripleC(1328, 22,  12);
		Messages.formatTripleC(1350, 23,  78);
		Messages.formatTripleC(1373, 23, 111);
		Messages.formatTripleC(1396, 22,  86);
		Messages.formatTripleC(1418, 23, 120);
		Messages.formatTripleC(1441, 23,  95);
		Messages.formatTripleC(1464, 22,  34);
		Messages.formatTripleC(1486, 23,  38);
		Messages.formatTripleC(1509, 23,  53);
		Messages.formatTripleC(1532, 26,  50);
	}

	public static final String STRING_79		= Messages.formatTripleC(1558,  7,  41);
	public static final String STRING_80		= Messages.formatTripleC(1565,  7,  92);
	public static final String STRING_81		= Messages.formatTripleC(1572,  7,  34);
	public static final String STRING_82		= Messages.formatTripleC(1579,  7, 113);
	public static final String STRING_83		= Messages.formatTripleC(1586,  7, 109);
	public static final String STRING_84		= Messages.formatTripleC(1593,  7, 114);
	public static final String STRING_85		= Messages.formatTripleC(1600,  7,  31);
	public static final String STRING_86		= Messages.formatTripleC(1607,  8,  31);
	public static final String STRING_87		= Messages.formatTripleC(1615,  8,  79);
	public static final String STRING_88		= Messages.formatTripleC(1623,  8,  18);
	public static final String STRING_89		= Messages.formatTripleC(1631,  8,  35);
	public static final String STRING_90		= Messages.formatTripleC(1639,  8, 112);
	public static final String STRING_91		= Messages.formatTripleC(1647,  8,  64);
	public static final String STRING_92		= Messages.formatTripleC(1655,  8,  62);

	static {
		// This call takes number 93, and the one after STRING_100 takes 101.
		Messages.formatTripleC(1663,  8,  88);
	}

	public static final String STRING_94		= Messages.formatTripleC(1671, 25,  82);
	public static final String STRING_95		= Messages.formatTripleC(1696, 25,  73);
	public static final String STRING_96		= Messages.formatTripleC(1721, 20,   1);
	public static final String STRING_97		= Messages.formatTripleC(1741, 28,  79);
	public static final String STRING_98		= Messages.formatTripleC(1769,  9,  41);
	public static final String STRING_99		= Messages.formatTripleC(1778,  9,  28);
	public static final String STRING_100		= Messages.formatTripleC(1787,  9,  78);

	static {
		Messages.formatTripleC(1796,  9, 119);
	}

	public static final String STRING_102		= Messages.formatTripleC(1805,  9,  54);

	static {
		// These eight calls take numbers 103 to 110 and are the last computed entries. Nothing
		// after them is produced by formatTripleC.
		Messages.formatTripleC(1814,  9,  31);
		Messages.formatTripleC(1823,  9,  65);
		Messages.formatTripleC(1832,  9,  23);
		Messages.formatTripleC(1841, 21, 110);
		Messages.formatTripleC(1862, 10,  44);
		Messages.formatTripleC(1872, 16,  79);
		Messages.formatTripleC(1888, 10,  40);
		Messages.formatTripleC(1898, 17,  30);
	}

	// The object identifiers below are hidden strings, absent here.
	public static final String OID_FIRST = null;
	/**
	 * Being null rather than literals, these are not compile-time constants either, so readers get
	 * null at run time. A call such as OID_FIRST.equals(s) throws NullPointerException, while
	 * s.equals(OID_FIRST) returns false for any non-null s.
	 */
	public static final String OID_SECOND = null;
	public static final String OID_THIRD = null;
	public static final String OID_FOURTH = null;
	public static final String OID_FIFTH = null;
	public static final String OID_GENERIC = null;
	public static final String OID_EXTENDED = null;
	public static final String OID_OCTET_STRING = null;
	public static final String OID_DER_TRIPLE = null;
	public static final String OID_CONTENT = null;
	public static final String OID_SKIP = null;
	public static final String COMPRESSED_OID = null;
	public static final String TAGGED_OID = null;
	public static final String CERT_OID = null;
	public static final String EMPTY_OID = null;

	// The attribute names Source reads and sets are hidden strings absent here.
	public static final String ATTR_LEVEL = null;
	/**
	 * All four attribute fields hold null, so they are equal to each other under ==. Code that
	 * uses two of them as distinct keys cannot tell them apart.
	 */
	public static final String ATTR_LIST = null;
	public static final String ATTR_NAME = null;
	public static final String ATTR_EXTRA = null;

	// Object identifiers read by the content parsers; hidden strings absent here.
	public static final String OID_OUTER_HEADER = null;
	/**
	 * All eleven fields from OID_OUTER_HEADER to ALT_TYPE_B hold null too. DSA_TYPE == RAW_TYPE is
	 * therefore true, and a chain of == tests against them always takes the first branch that
	 * compares.
	 */
	public static final String OID_INNER_HEADER = null;
	public static final String OID = null;
	public static final String PROTOCOL_OID = null;
	public static final String RAW_OID = null;
	public static final String OID_ROOT = null;
	public static final String DSA_TYPE = null;
	public static final String CONSTRAINED_TYPE = null;
	public static final String RAW_TYPE = null;
	public static final String ALT_TYPE_A = null;
	public static final String ALT_TYPE_B = null;
}
