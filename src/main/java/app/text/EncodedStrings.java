/*
 * Holds three string constants, each assembled once during class initialization from
 * ErrorText.buildText calls. PART_TWO joins the results of many such calls in order.
 */
package app.text;

import nts.ErrorText;

public final class EncodedStrings {
   public static final String PART_ONE;
   public static final String PART_TWO;
   public static final String PART_THREE;

   static {
      PART_ONE = ErrorText.buildText(19399, 10, 88);
      // After each call, the next call's first argument equals that call's first argument plus its
      // second, e.g. 19409 + 28 = 19437. The chain continues through 21140 + 26 = 21166, the first
      // argument used for PART_THREE.
      PART_TWO = ErrorText.buildText(19409, 28, 123) + ErrorText.buildText(19437, 65, 73) + ErrorText.buildText(19502, 65, 3) + ErrorText.buildText(19567, 65, 62) + ErrorText.buildText(19632, 65, 112) + ErrorText.buildText(19697, 65, 36) + ErrorText.buildText(19762, 65, 49) + ErrorText.buildText(19827, 65, 77) + ErrorText.buildText(19892, 65, 126) + ErrorText.buildText(19957, 65, 16) + ErrorText.buildText(20022, 65, 16) + ErrorText.buildText(20087, 65, 17) + ErrorText.buildText(20152, 65, 74) + ErrorText.buildText(20217, 65, 1) + ErrorText.buildText(20282, 65, 11) + ErrorText.buildText(20347, 65, 42) + ErrorText.buildText(20412, 65, 38) + ErrorText.buildText(20477, 65, 23) + ErrorText.buildText(20542, 65, 16) + ErrorText.buildText(20607, 65, 38) + ErrorText.buildText(20672, 65, 83) + ErrorText.buildText(20737, 65, 51) + ErrorText.buildText(20802, 65, 97) + ErrorText.buildText(20867, 65, 88) + ErrorText.buildText(20932, 65, 30) + ErrorText.buildText(20997, 65, 72) + ErrorText.buildText(21062, 65, 73) + ErrorText.buildText(21127, 13, 104) + ErrorText.buildText(21140, 26, 51);
      PART_THREE = ErrorText.buildText(21166, 1970, 73);
   }
}
