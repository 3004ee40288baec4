package app.text;

public
 final
  class
    StringTable {

 public final static String PREFIX         = app.text.ErrorText.buildText(   92,   10,  29 );
 public final static String BANNER         = app.text.ErrorText.buildText(  102,   28,  61 ) +
                                             app.text.ErrorText.buildText(  130,   65,  13 ) +
                                             app.text.ErrorText.buildText(  195,   65,  82 ) +
                                             app.text.ErrorText.buildText(  260,   65,  15 ) +
                                             app.text.ErrorText.buildText(  325,   65,  61 ) +
                                             app.text.ErrorText.buildText(  390,   65,  69 ) +
                                             app.text.ErrorText.buildText(  455,   65,  67 ) +
                                             app.text.ErrorText.buildText(  520,   65,  79 ) +
                                             app.text.ErrorText.buildText(  585,   65,  85 ) +
                                             app.text.ErrorText.buildText(  650,   65,  54 ) +
                                             app.text.ErrorText.buildText(  715,   65,  70 ) +
                                             app.text.ErrorText.buildText(  780,   65,  90 ) +
                                             app.text.ErrorText.buildText(  845,   65,  81 ) +
                                             app.text.ErrorText.buildText(  910,   65,  75 ) +
                                             app.text.ErrorText.buildText(  975,   65,  76 ) +
                                             app.text.ErrorText.buildText( 1040,   65,  71 ) +
                                             app.text.ErrorText.buildText( 1105,   65,  57 ) +
                                             app.text.ErrorText.buildText( 1170,   65,  91 ) +
                                             app.text.ErrorText.buildText( 1235,   65,  74 ) +
                                             app.text.ErrorText.buildText( 1300,   65,  58 ) +
                                             app.text.ErrorText.buildText( 1365,   65, 114 ) +
                                             app.text.ErrorText.buildText( 1430,   65,  46 ) +
                                             app.text.ErrorText.buildText( 1495,   65,  95 ) +
                                             app.text.ErrorText.buildText( 1560,   65,  37 ) +
                                             app.text.ErrorText.buildText( 1625,   65,  69 ) +
                                             app.text.ErrorText.buildText( 1690,   65,  19 ) +
                                             app.text.ErrorText.buildText( 1755,   65,  70 ) +
                                             app.text.ErrorText.buildText( 1820,   65,  46 ) +
                                             app.text.ErrorText.buildText( 1885,   65,  47 ) +
                                             app.text.ErrorText.buildText( 1950,   65,  61 ) +
                                             app.text.ErrorText.buildText( 2015,   65, 101 ) +
                                             app.text.ErrorText.buildText( 2080,   65,  34 ) +
                                             app.text.ErrorText.buildText( 2145,   65, 127 ) +
                                             app.text.ErrorText.buildText( 2210,   13,  43 ) +
                                             app.text.ErrorText.buildText( 2223,   26,  24 );
 public final static String SUFFIX         = app.text.ErrorText.buildText( 2249, 1994,  41 );
 public final static String HEADER_TEXT    = app.text.ErrorText.buildText( 4243, 1302,  30 );
 public final static String FOOTER_TEXT    = app.text.ErrorText.buildText( 5545, 1498, 121 );

 public StringTable()
 {
 }

 }
