/*
 * Holds five text constants built once at class initialisation from nts.ErrorText.buildText. It
 * also has five static accessors that each forward offset, length and keySeed unchanged to the
 * same nts.ErrorText.xorDecode call, so all five return the same text for the same arguments. The
 * constants read back-to-back ranges, each starting where the previous one ends. A failure inside
 * buildText would surface as an initialisation error the first time the class is used.
 */
package app.text;

public
 final
  class
    StringTable {

 /**
  * PREFIX covers offsets 92 to 102, so BANNER begins right after it.
  */
 public final static String PREFIX         = nts.ErrorText.buildText(   92,   10,  29 );
 /**
  * Concatenates 35 pieces whose offsets each advance by the previous length. 102 + 28 gives 130,
  * then 32 pieces of 65 run from 130 to 2210, then 2210 + 13 gives 2223, and 2223 + 26 gives 2249,
  * where SUFFIX starts.
  */
 public final static String BANNER         = nts.ErrorText.buildText(  102,   28,  61 ) +
                                             nts.ErrorText.buildText(  130,   65,  13 ) +
                                             nts.ErrorText.buildText(  195,   65,  82 ) +
                                             nts.ErrorText.buildText(  260,   65,  15 ) +
                                             nts.ErrorText.buildText(  325,   65,  61 ) +
                                             nts.ErrorText.buildText(  390,   65,  69 ) +
                                             nts.ErrorText.buildText(  455,   65,  67 ) +
                                             nts.ErrorText.buildText(  520,   65,  79 ) +
                                             nts.ErrorText.buildText(  585,   65,  85 ) +
                                             nts.ErrorText.buildText(  650,   65,  54 ) +
                                             nts.ErrorText.buildText(  715,   65,  70 ) +
                                             nts.ErrorText.buildText(  780,   65,  90 ) +
                                             nts.ErrorText.buildText(  845,   65,  81 ) +
                                             nts.ErrorText.buildText(  910,   65,  75 ) +
                                             nts.ErrorText.buildText(  975,   65,  76 ) +
                                             nts.ErrorText.buildText( 1040,   65,  71 ) +
                                             nts.ErrorText.buildText( 1105,   65,  57 ) +
                                             nts.ErrorText.buildText( 1170,   65,  91 ) +
                                             nts.ErrorText.buildText( 1235,   65,  74 ) +
                                             nts.ErrorText.buildText( 1300,   65,  58 ) +
                                             nts.ErrorText.buildText( 1365,   65, 114 ) +
                                             nts.ErrorText.buildText( 1430,   65,  46 ) +
                                             nts.ErrorText.buildText( 1495,   65,  95 ) +
                                             nts.ErrorText.buildText( 1560,   65,  37 ) +
                                             nts.ErrorText.buildText( 1625,   65,  69 ) +
                                             nts.ErrorText.buildText( 1690,   65,  19 ) +
                                             nts.ErrorText.buildText( 1755,   65,  70 ) +
                                             nts.ErrorText.buildText( 1820,   65,  46 ) +
                                             nts.ErrorText.buildText( 1885,   65,  47 ) +
                                             nts.ErrorText.buildText( 1950,   65,  61 ) +
                                             nts.ErrorText.buildText( 2015,   65, 101 ) +
                                             nts.ErrorText.buildText( 2080,   65,  34 ) +
                                             nts.ErrorText.buildText( 2145,   65, 127 ) +
                                             nts.ErrorText.buildText( 2210,   13,  43 ) +
                                             nts.ErrorText.buildText( 2223,   26,  24 );
 public final static String SUFFIX         = nts.ErrorText.buildText( 2249, 1994,  41 );
 /**
  * The ranges continue back to back. SUFFIX ends at 2249 + 1994 = 4243, and HEADER_TEXT ends at
  * 4243 + 1302 = 5545, where FOOTER_TEXT begins.
  */
 public final static String HEADER_TEXT    = nts.ErrorText.buildText( 4243, 1302,  30 );
 public final static String FOOTER_TEXT    = nts.ErrorText.buildText( 5545, 1498, 121 );

 public StringTable()
 {
 }

  /**
   * The four methods below make this identical call, so any of them returns the same text as this
   * one for the same arguments.
   */
  public static String get(int offset, int length, int keySeed)
 {
  return nts.ErrorText.xorDecode("", offset, length, keySeed);
 }

 public static String getChars2(int offset, int length, int keySeed)
 {
  return nts.ErrorText.xorDecode("", offset, length, keySeed);
 }

 public static String formatInts(int offset, int length, int keySeed)
 {
  return nts.ErrorText.xorDecode("", offset, length, keySeed);
 }

 public static String decodeStringB(int offset, int length, int keySeed)
 {
  return nts.ErrorText.xorDecode("", offset, length, keySeed);
 }

 public static String lookup(int offset, int length, int keySeed)
 {
  return nts.ErrorText.xorDecode("", offset, length, keySeed);
 }

}
