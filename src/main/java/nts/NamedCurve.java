/*
 * Holds the byte fields of one curve profile and converts pairs of big-endian byte strings to and
 * from a single array that starts with a prefix byte. profileFor builds numbered profiles from hex
 * text; the static block stores some of them in profiles. The seven-array constructor calls
 * findProfileId, which matches an instance against that table and, on a match, takes on the stored
 * profile's fields. getByteLength gives the field width that encodePadded and decodePadded use,
 * and it depends on state. In state 24578, data is kept in step with bitLength and the three step
 * values through rebuildEncoding and setData.
 */
package nts;
import app.text.Base64Codec;
import app.text.ErrorMessages;
import app.text.BigNum;
import app.text.BufferHolder;
import app.text.CodecException2;
import app.text.FieldMath;
import app.text.KeyIterator;

import java.util.Hashtable;

public class NamedCurve {

    /**
     * Registry keyed by Integer profile number, filled by the static block and scanned by
     * findProfileId. It is a public mutable static, so any entry put here from elsewhere also
     * takes part in matching.
     */
    public static Hashtable profiles = new Hashtable();
    /**
     * Zero-length array that decodePadded hands out for both outputs on a zero prefix; the same
     * instance goes to every caller.
     */
    public static byte[] EMPTY_BYTES = new byte[0];

    /**
     * Each TEXT_n comes from ErrorMessages.formatTriple2 when the class loads. profileFor and
     * setMode use these values either as hex text for hexToBytes, which reads two characters per
     * byte, or as the text argument of CurveParams.load. Static fields and the static block run in
     * textual order, so every constant exists before the static block calls profileFor.
     */
    public static final String TEXT_1 = ErrorMessages.formatTriple2(129, 28, 7);
    public static final String TEXT_2 = ErrorMessages.formatTriple2(157, 32, 61);
    public static final String TEXT_3 = ErrorMessages.formatTriple2(189, 40, 49);
    public static final String TEXT_4 = ErrorMessages.formatTriple2(229, 40, 91);
    public static final String TEXT_5 = ErrorMessages.formatTriple2(269, 48, 87);
    public static final String TEXT_6 = ErrorMessages.formatTriple2(317, 48, 46);
    public static final String TEXT_7 = ErrorMessages.formatTriple2(365, 56, 58);
    public static final String TEXT_8 = ErrorMessages.formatTriple2(421, 56, 120);
    public static final String TEXT_9 = ErrorMessages.formatTriple2(477, 64, 6);
    public static final String TEXT_10 = ErrorMessages.formatTriple2(541, 64, 11);
    public static final String TEXT_11 = ErrorMessages.formatTriple2(605, 96, 113);
    public static final String TEXT_12 = ErrorMessages.formatTriple2(701, 132, 42);
    public static final String TEXT_13 = ErrorMessages.formatTriple2(833, 42, 118);
    public static final String TEXT_14 = ErrorMessages.formatTriple2(875, 60, 111);
    public static final String TEXT_15 = ErrorMessages.formatTriple2(935, 72, 2);
    public static final String TEXT_16 = ErrorMessages.formatTriple2(1007, 104, 29);
    public static final String TEXT_17 = ErrorMessages.formatTriple2(1111, 144, 45);
    public static final String TEXT_18 = ErrorMessages.formatTriple2(1255, 28, 37);
    public static final String TEXT_19 = ErrorMessages.formatTriple2(1283, 28, 91);
    public static final String TEXT_20 = ErrorMessages.formatTriple2(1311, 28, 75);
    public static final String TEXT_21 = ErrorMessages.formatTriple2(1339, 28, 89);
    public static final String TEXT_22 = ErrorMessages.formatTriple2(1367, 28, 0);
    public static final String TEXT_23 = ErrorMessages.formatTriple2(1395, 40, 76);
    public static final String TEXT_24 = ErrorMessages.formatTriple2(1435, 28, 103);
    public static final String TEXT_25 = ErrorMessages.formatTriple2(1463, 28, 52);
    public static final String TEXT_26 = ErrorMessages.formatTriple2(1491, 28, 110);
    public static final String TEXT_27 = ErrorMessages.formatTriple2(1519, 28, 96);
    public static final String TEXT_28 = ErrorMessages.formatTriple2(1547, 28, 93);
    public static final String TEXT_29 = ErrorMessages.formatTriple2(1575, 40, 21);
    public static final String TEXT_30 = ErrorMessages.formatTriple2(1615, 32, 103);
    public static final String TEXT_31 = ErrorMessages.formatTriple2(1647, 32, 115);
    public static final String TEXT_32 = ErrorMessages.formatTriple2(1679, 32, 28);
    public static final String TEXT_33 = ErrorMessages.formatTriple2(1711, 32, 106);
    public static final String TEXT_34 = ErrorMessages.formatTriple2(1743, 32, 41);
    public static final String TEXT_35 = ErrorMessages.formatTriple2(1775, 40, 51);
    public static final String TEXT_36 = ErrorMessages.formatTriple2(1815, 32, 38);
    public static final String TEXT_37 = ErrorMessages.formatTriple2(1847, 32, 30);
    public static final String TEXT_38 = ErrorMessages.formatTriple2(1879, 32, 50);
    public static final String TEXT_39 = ErrorMessages.formatTriple2(1911, 32, 121);
    public static final String TEXT_40 = ErrorMessages.formatTriple2(1943, 32, 18);
    public static final String TEXT_41 = ErrorMessages.formatTriple2(1975, 40, 39);
    public static final String TEXT_42 = ErrorMessages.formatTriple2(2015, 42, 17);
    public static final String TEXT_43 = ErrorMessages.formatTriple2(2057, 40, 5);
    public static final String TEXT_44 = ErrorMessages.formatTriple2(2097, 40, 78);
    public static final String TEXT_45 = ErrorMessages.formatTriple2(2137, 40, 113);
    public static final String TEXT_46 = ErrorMessages.formatTriple2(2177, 40, 0);
    public static final String TEXT_47 = ErrorMessages.formatTriple2(2217, 42, 52);
    public static final String TEXT_48 = ErrorMessages.formatTriple2(2259, 40, 95);
    public static final String TEXT_49 = ErrorMessages.formatTriple2(2299, 40, 26);
    public static final String TEXT_50 = ErrorMessages.formatTriple2(2339, 40, 107);
    public static final String TEXT_51 = ErrorMessages.formatTriple2(2379, 40, 20);
    public static final String TEXT_52 = ErrorMessages.formatTriple2(2419, 40, 91);
    public static final String TEXT_53 = ErrorMessages.formatTriple2(2459, 42, 73);
    public static final String TEXT_54 = ErrorMessages.formatTriple2(2501, 40, 95);
    public static final String TEXT_55 = ErrorMessages.formatTriple2(2541, 40, 86);
    public static final String TEXT_56 = ErrorMessages.formatTriple2(2581, 40, 7);
    public static final String TEXT_57 = ErrorMessages.formatTriple2(2621, 48, 120);
    public static final String TEXT_58 = ErrorMessages.formatTriple2(2669, 48, 50);
    public static final String TEXT_59 = ErrorMessages.formatTriple2(2717, 48, 114);
    public static final String TEXT_60 = ErrorMessages.formatTriple2(2765, 48, 108);
    public static final String TEXT_61 = ErrorMessages.formatTriple2(2813, 48, 22);
    public static final String TEXT_62 = ErrorMessages.formatTriple2(2861, 48, 110);
    public static final String TEXT_63 = ErrorMessages.formatTriple2(2909, 48, 39);
    public static final String TEXT_64 = ErrorMessages.formatTriple2(2957, 48, 25);
    public static final String TEXT_65 = ErrorMessages.formatTriple2(3005, 40, 9);
    public static final String TEXT_66 = ErrorMessages.formatTriple2(3045, 58, 14);
    public static final String TEXT_67 = ErrorMessages.formatTriple2(3103, 56, 76);
    public static final String TEXT_68 = ErrorMessages.formatTriple2(3159, 56, 88);
    public static final String TEXT_69 = ErrorMessages.formatTriple2(3215, 56, 24);
    public static final String TEXT_70 = ErrorMessages.formatTriple2(3271, 56, 17);
    public static final String TEXT_71 = ErrorMessages.formatTriple2(3327, 56, 94);
    public static final String TEXT_72 = ErrorMessages.formatTriple2(3383, 56, 77);
    public static final String TEXT_73 = ErrorMessages.formatTriple2(3439, 56, 108);
    public static final String TEXT_74 = ErrorMessages.formatTriple2(3495, 40, 74);
    public static final String TEXT_75 = ErrorMessages.formatTriple2(3535, 64, 48);
    public static final String TEXT_76 = ErrorMessages.formatTriple2(3599, 64, 26);
    public static final String TEXT_77 = ErrorMessages.formatTriple2(3663, 64, 42);
    public static final String TEXT_78 = ErrorMessages.formatTriple2(3727, 64, 30);
    public static final String TEXT_79 = ErrorMessages.formatTriple2(3791, 64, 95);
    public static final String TEXT_80 = ErrorMessages.formatTriple2(3855, 64, 42);
    public static final String TEXT_81 = ErrorMessages.formatTriple2(3919, 64, 50);
    public static final String TEXT_82 = ErrorMessages.formatTriple2(3983, 64, 103);
    public static final String TEXT_83 = ErrorMessages.formatTriple2(4047, 40, 60);
    public static final String TEXT_84 = ErrorMessages.formatTriple2(4087, 96, 116);
    public static final String TEXT_85 = ErrorMessages.formatTriple2(4183, 96, 7);
    public static final String TEXT_86 = ErrorMessages.formatTriple2(4279, 96, 56);
    public static final String TEXT_87 = ErrorMessages.formatTriple2(4375, 96, 70);
    public static final String TEXT_88 = ErrorMessages.formatTriple2(4471, 96, 70);
    public static final String TEXT_89 = ErrorMessages.formatTriple2(4567, 40, 94);
    public static final String TEXT_90 = ErrorMessages.formatTriple2(4607, 132, 45);
    public static final String TEXT_91 = ErrorMessages.formatTriple2(4739, 132, 100);
    public static final String TEXT_92 = ErrorMessages.formatTriple2(4871, 132, 73);
    public static final String TEXT_93 = ErrorMessages.formatTriple2(5003, 132, 72);
    public static final String TEXT_94 = ErrorMessages.formatTriple2(5135, 132, 56);
    public static final String TEXT_95 = ErrorMessages.formatTriple2(5267, 40, 100);
    public static final String TEXT_96 = ErrorMessages.formatTriple2(5307, 30, 120);
    public static final String TEXT_97 = ErrorMessages.formatTriple2(5337, 30, 48);
    public static final String TEXT_98 = ErrorMessages.formatTriple2(5367, 30, 18);
    public static final String TEXT_99 = ErrorMessages.formatTriple2(5397, 30, 87);
    public static final String TEXT_100 = ErrorMessages.formatTriple2(5427, 30, 102);
    public static final String TEXT_101 = ErrorMessages.formatTriple2(5457, 40, 8);
    public static final String TEXT_102 = ErrorMessages.formatTriple2(5497, 30, 120);
    public static final String TEXT_103 = ErrorMessages.formatTriple2(5527, 30, 54);
    public static final String TEXT_104 = ErrorMessages.formatTriple2(5557, 30, 88);
    public static final String TEXT_105 = ErrorMessages.formatTriple2(5587, 30, 36);
    public static final String TEXT_106 = ErrorMessages.formatTriple2(5617, 30, 36);
    public static final String TEXT_107 = ErrorMessages.formatTriple2(5647, 40, 63);
    public static final String TEXT_108 = ErrorMessages.formatTriple2(5687, 34, 46);
    public static final String TEXT_109 = ErrorMessages.formatTriple2(5721, 34, 97);
    public static final String TEXT_110 = ErrorMessages.formatTriple2(5755, 34, 100);
    public static final String TEXT_111 = ErrorMessages.formatTriple2(5789, 34, 74);
    public static final String TEXT_112 = ErrorMessages.formatTriple2(5823, 34, 43);
    public static final String TEXT_113 = ErrorMessages.formatTriple2(5857, 40, 74);
    public static final String TEXT_114 = ErrorMessages.formatTriple2(5897, 34, 105);
    public static final String TEXT_115 = ErrorMessages.formatTriple2(5931, 34, 7);
    public static final String TEXT_116 = ErrorMessages.formatTriple2(5965, 34, 89);
    public static final String TEXT_117 = ErrorMessages.formatTriple2(5999, 34, 102);
    public static final String TEXT_118 = ErrorMessages.formatTriple2(6033, 34, 33);
    public static final String TEXT_119 = ErrorMessages.formatTriple2(6067, 40, 7);
    public static final String TEXT_120 = ErrorMessages.formatTriple2(6107, 42, 68);
    public static final String TEXT_121 = ErrorMessages.formatTriple2(6149, 42, 73);
    public static final String TEXT_122 = ErrorMessages.formatTriple2(6191, 42, 112);
    public static final String TEXT_123 = ErrorMessages.formatTriple2(6233, 42, 70);
    public static final String TEXT_124 = ErrorMessages.formatTriple2(6275, 42, 83);
    public static final String TEXT_125 = ErrorMessages.formatTriple2(6317, 42, 66);
    public static final String TEXT_126 = ErrorMessages.formatTriple2(6359, 42, 63);
    public static final String TEXT_127 = ErrorMessages.formatTriple2(6401, 42, 111);
    public static final String TEXT_128 = ErrorMessages.formatTriple2(6443, 40, 109);
    public static final String TEXT_129 = ErrorMessages.formatTriple2(6483, 42, 111);
    public static final String TEXT_130 = ErrorMessages.formatTriple2(6525, 42, 69);
    public static final String TEXT_131 = ErrorMessages.formatTriple2(6567, 42, 65);
    public static final String TEXT_132 = ErrorMessages.formatTriple2(6609, 40, 71);
    public static final String TEXT_133 = ErrorMessages.formatTriple2(6649, 40, 64);
    public static final String TEXT_134 = ErrorMessages.formatTriple2(6689, 50, 28);
    public static final String TEXT_135 = ErrorMessages.formatTriple2(6739, 50, 60);
    public static final String TEXT_136 = ErrorMessages.formatTriple2(6789, 50, 88);
    public static final String TEXT_137 = ErrorMessages.formatTriple2(6839, 50, 82);
    public static final String TEXT_138 = ErrorMessages.formatTriple2(6889, 50, 3);
    public static final String TEXT_139 = ErrorMessages.formatTriple2(6939, 40, 51);
    public static final String TEXT_140 = ErrorMessages.formatTriple2(6979, 50, 86);
    public static final String TEXT_141 = ErrorMessages.formatTriple2(7029, 50, 55);
    public static final String TEXT_142 = ErrorMessages.formatTriple2(7079, 50, 23);
    public static final String TEXT_143 = ErrorMessages.formatTriple2(7129, 50, 58);
    public static final String TEXT_144 = ErrorMessages.formatTriple2(7179, 50, 6);
    public static final String TEXT_145 = ErrorMessages.formatTriple2(7229, 40, 2);
    public static final String TEXT_146 = ErrorMessages.formatTriple2(7269, 58, 68);
    public static final String TEXT_147 = ErrorMessages.formatTriple2(7327, 60, 81);
    public static final String TEXT_148 = ErrorMessages.formatTriple2(7387, 60, 43);
    public static final String TEXT_149 = ErrorMessages.formatTriple2(7447, 58, 46);
    public static final String TEXT_150 = ErrorMessages.formatTriple2(7505, 60, 7);
    public static final String TEXT_151 = ErrorMessages.formatTriple2(7565, 58, 11);
    public static final String TEXT_152 = ErrorMessages.formatTriple2(7623, 60, 112);
    public static final String TEXT_153 = ErrorMessages.formatTriple2(7683, 40, 58);
    public static final String TEXT_154 = ErrorMessages.formatTriple2(7723, 60, 72);
    public static final String TEXT_155 = ErrorMessages.formatTriple2(7783, 60, 3);
    public static final String TEXT_156 = ErrorMessages.formatTriple2(7843, 60, 35);
    public static final String TEXT_157 = ErrorMessages.formatTriple2(7903, 72, 120);
    public static final String TEXT_158 = ErrorMessages.formatTriple2(7975, 72, 24);
    public static final String TEXT_159 = ErrorMessages.formatTriple2(8047, 72, 26);
    public static final String TEXT_160 = ErrorMessages.formatTriple2(8119, 72, 98);
    public static final String TEXT_161 = ErrorMessages.formatTriple2(8191, 72, 126);
    public static final String TEXT_162 = ErrorMessages.formatTriple2(8263, 72, 16);
    public static final String TEXT_163 = ErrorMessages.formatTriple2(8335, 72, 89);
    public static final String TEXT_164 = ErrorMessages.formatTriple2(8407, 40, 54);
    public static final String TEXT_165 = ErrorMessages.formatTriple2(8447, 104, 75);
    public static final String TEXT_166 = ErrorMessages.formatTriple2(8551, 104, 100);
    public static final String TEXT_167 = ErrorMessages.formatTriple2(8655, 104, 88);
    public static final String TEXT_168 = ErrorMessages.formatTriple2(8759, 104, 117);
    public static final String TEXT_169 = ErrorMessages.formatTriple2(8863, 104, 52);
    public static final String TEXT_170 = ErrorMessages.formatTriple2(8967, 104, 33);
    public static final String TEXT_171 = ErrorMessages.formatTriple2(9071, 104, 113);
    public static final String TEXT_172 = ErrorMessages.formatTriple2(9175, 40, 16);
    public static final String TEXT_173 = ErrorMessages.formatTriple2(9215, 144, 60);
    public static final String TEXT_174 = ErrorMessages.formatTriple2(9359, 144, 49);
    public static final String TEXT_175 = ErrorMessages.formatTriple2(9503, 144, 105);
    public static final String TEXT_176 = ErrorMessages.formatTriple2(9647, 144, 17);
    public static final String TEXT_177 = ErrorMessages.formatTriple2(9791, 144, 70);
    public static final String TEXT_178 = ErrorMessages.formatTriple2(9935, 144, 53);
    public static final String TEXT_179 = ErrorMessages.formatTriple2(10079, 144, 88);
    public static final String TEXT_180 = ErrorMessages.formatTriple2(10223, 40, 48);
    public static final String TEXT_181 = ErrorMessages.formatTriple2(10263, 64, 77);
    public static final String TEXT_182 = ErrorMessages.formatTriple2(10327, 64, 61);
    public static final String TEXT_183 = ErrorMessages.formatTriple2(10391, 64, 88);
    public static final String TEXT_184 = ErrorMessages.formatTriple2(10455, 64, 52);
    public static final String TEXT_185 = ErrorMessages.formatTriple2(10519, 64, 73);
    public static final String TEXT_186 = ErrorMessages.formatTriple2(10583, 64, 88);
    public static final String TEXT_187 = ErrorMessages.formatTriple2(10647, 64, 59);
    public static final String TEXT_188 = ErrorMessages.formatTriple2(10711, 64, 60);
    public static final String TEXT_189 = ErrorMessages.formatTriple2(10775, 64, 13);
    public static final String TEXT_190 = ErrorMessages.formatTriple2(10839, 64, 44);
    public static final String TEXT_191 = ErrorMessages.formatTriple2(10903, 64, 70);
    public static final String TEXT_192 = ErrorMessages.formatTriple2(10967, 64, 19);
    public static final String TEXT_193 = ErrorMessages.formatTriple2(11031, 64, 61);
    public static final String TEXT_194 = ErrorMessages.formatTriple2(11095, 64, 6);
    public static final String TEXT_195 = ErrorMessages.formatTriple2(11159, 64, 97);
    public static final String TEXT_196 = ErrorMessages.formatTriple2(11223, 64, 34);
    public static final String TEXT_197 = ErrorMessages.formatTriple2(11287, 64, 62);
    public static final String TEXT_198 = ErrorMessages.formatTriple2(11351, 4, 115);
    public static final String TEXT_199 = ErrorMessages.formatTriple2(11355, 64, 24);
    public static final String TEXT_200 = ErrorMessages.formatTriple2(11419, 64, 51);
    public static final String TEXT_201 = ErrorMessages.formatTriple2(11483, 64, 10);
    public static final String TEXT_202 = ErrorMessages.formatTriple2(11547, 64, 97);
    public static final String TEXT_203 = ErrorMessages.formatTriple2(11611, 64, 78);
    public static final String TEXT_204 = ErrorMessages.formatTriple2(11675, 64, 117);
    public static final String TEXT_205 = ErrorMessages.formatTriple2(11739, 64, 37);
    public static final String TEXT_206 = ErrorMessages.formatTriple2(11803, 64, 68);
    public static final String TEXT_207 = ErrorMessages.formatTriple2(11867, 64, 10);
    public static final String TEXT_208 = ErrorMessages.formatTriple2(11931, 64, 95);
    public static final String TEXT_209 = ErrorMessages.formatTriple2(11995, 4, 66);
    public static final String TEXT_210 = ErrorMessages.formatTriple2(11999, 64, 40);
    public static final String TEXT_211 = ErrorMessages.formatTriple2(12063, 64, 93);
    public static final String TEXT_212 = ErrorMessages.formatTriple2(12127, 64, 5);
    public static final String TEXT_213 = ErrorMessages.formatTriple2(12191, 64, 101);
    public static final String TEXT_214 = ErrorMessages.formatTriple2(12255, 40, 16);
    public static final String TEXT_215 = ErrorMessages.formatTriple2(12295, 40, 28);
    public static final String TEXT_216 = ErrorMessages.formatTriple2(12335, 40, 121);
    public static final String TEXT_217 = ErrorMessages.formatTriple2(12375, 40, 116);
    public static final String TEXT_218 = ErrorMessages.formatTriple2(12415, 40, 6);
    public static final String TEXT_219 = ErrorMessages.formatTriple2(12455, 40, 73);
    public static final String TEXT_220 = ErrorMessages.formatTriple2(12495, 40, 67);
    public static final String TEXT_221 = ErrorMessages.formatTriple2(12535, 40, 104);
    public static final String TEXT_222 = ErrorMessages.formatTriple2(12575, 40, 99);
    public static final String TEXT_223 = ErrorMessages.formatTriple2(12615, 40, 79);
    public static final String TEXT_224 = ErrorMessages.formatTriple2(12655, 40, 124);
    public static final String TEXT_225 = ErrorMessages.formatTriple2(12695, 40, 30);
    public static final String TEXT_226 = ErrorMessages.formatTriple2(12735, 48, 36);
    public static final String TEXT_227 = ErrorMessages.formatTriple2(12783, 48, 120);
    public static final String TEXT_228 = ErrorMessages.formatTriple2(12831, 48, 97);
    public static final String TEXT_229 = ErrorMessages.formatTriple2(12879, 48, 59);
    public static final String TEXT_230 = ErrorMessages.formatTriple2(12927, 48, 96);
    public static final String TEXT_231 = ErrorMessages.formatTriple2(12975, 48, 69);
    public static final String TEXT_232 = ErrorMessages.formatTriple2(13023, 48, 78);
    public static final String TEXT_233 = ErrorMessages.formatTriple2(13071, 48, 3);
    public static final String TEXT_234 = ErrorMessages.formatTriple2(13119, 48, 20);
    public static final String TEXT_235 = ErrorMessages.formatTriple2(13167, 48, 60);
    public static final String TEXT_236 = ErrorMessages.formatTriple2(13215, 48, 103);
    public static final String TEXT_237 = ErrorMessages.formatTriple2(13263, 48, 114);
    public static final String TEXT_238 = ErrorMessages.formatTriple2(13311, 56, 99);
    public static final String TEXT_239 = ErrorMessages.formatTriple2(13367, 56, 22);
    public static final String TEXT_240 = ErrorMessages.formatTriple2(13423, 56, 118);
    public static final String TEXT_241 = ErrorMessages.formatTriple2(13479, 56, 109);
    public static final String TEXT_242 = ErrorMessages.formatTriple2(13535, 56, 13);
    public static final String TEXT_243 = ErrorMessages.formatTriple2(13591, 56, 29);
    public static final String TEXT_244 = ErrorMessages.formatTriple2(13647, 56, 41);
    public static final String TEXT_245 = ErrorMessages.formatTriple2(13703, 56, 117);
    public static final String TEXT_246 = ErrorMessages.formatTriple2(13759, 56, 63);
    public static final String TEXT_247 = ErrorMessages.formatTriple2(13815, 56, 56);
    public static final String TEXT_248 = ErrorMessages.formatTriple2(13871, 56, 86);
    public static final String TEXT_249 = ErrorMessages.formatTriple2(13927, 56, 53);
    public static final String TEXT_250 = ErrorMessages.formatTriple2(13983, 64, 124);
    public static final String TEXT_251 = ErrorMessages.formatTriple2(14047, 64, 52);
    public static final String TEXT_252 = ErrorMessages.formatTriple2(14111, 64, 31);
    public static final String TEXT_253 = ErrorMessages.formatTriple2(14175, 64, 125);
    public static final String TEXT_254 = ErrorMessages.formatTriple2(14239, 64, 52);
    public static final String TEXT_255 = ErrorMessages.formatTriple2(14303, 64, 3);
    public static final String TEXT_256 = ErrorMessages.formatTriple2(14367, 64, 57);
    public static final String TEXT_257 = ErrorMessages.formatTriple2(14431, 64, 96);
    public static final String TEXT_258 = ErrorMessages.formatTriple2(14495, 64, 50);
    public static final String TEXT_259 = ErrorMessages.formatTriple2(14559, 64, 115);
    public static final String TEXT_260 = ErrorMessages.formatTriple2(14623, 64, 31);
    public static final String TEXT_261 = ErrorMessages.formatTriple2(14687, 64, 64);
    public static final String TEXT_262 = ErrorMessages.formatTriple2(14751, 80, 101);
    public static final String TEXT_263 = ErrorMessages.formatTriple2(14831, 80, 120);
    public static final String TEXT_264 = ErrorMessages.formatTriple2(14911, 80, 26);
    public static final String TEXT_265 = ErrorMessages.formatTriple2(14991, 80, 36);
    public static final String TEXT_266 = ErrorMessages.formatTriple2(15071, 80, 65);
    public static final String TEXT_267 = ErrorMessages.formatTriple2(15151, 80, 77);
    public static final String TEXT_268 = ErrorMessages.formatTriple2(15231, 80, 79);
    public static final String TEXT_269 = ErrorMessages.formatTriple2(15311, 80, 2);
    public static final String TEXT_270 = ErrorMessages.formatTriple2(15391, 80, 86);
    public static final String TEXT_271 = ErrorMessages.formatTriple2(15471, 80, 109);
    public static final String TEXT_272 = ErrorMessages.formatTriple2(15551, 80, 35);
    public static final String TEXT_273 = ErrorMessages.formatTriple2(15631, 80, 0);
    public static final String TEXT_274 = ErrorMessages.formatTriple2(15711, 96, 27);
    public static final String TEXT_275 = ErrorMessages.formatTriple2(15807, 96, 80);
    public static final String TEXT_276 = ErrorMessages.formatTriple2(15903, 96, 58);
    public static final String TEXT_277 = ErrorMessages.formatTriple2(15999, 96, 95);
    public static final String TEXT_278 = ErrorMessages.formatTriple2(16095, 96, 111);
    public static final String TEXT_279 = ErrorMessages.formatTriple2(16191, 96, 71);
    public static final String TEXT_280 = ErrorMessages.formatTriple2(16287, 96, 17);
    public static final String TEXT_281 = ErrorMessages.formatTriple2(16383, 96, 1);
    public static final String TEXT_282 = ErrorMessages.formatTriple2(16479, 96, 64);
    public static final String TEXT_283 = ErrorMessages.formatTriple2(16575, 96, 32);
    public static final String TEXT_284 = ErrorMessages.formatTriple2(16671, 96, 5);
    public static final String TEXT_285 = ErrorMessages.formatTriple2(16767, 96, 40);
    public static final String TEXT_286 = ErrorMessages.formatTriple2(16863, 128, 44);
    public static final String TEXT_287 = ErrorMessages.formatTriple2(16991, 128, 45);
    public static final String TEXT_288 = ErrorMessages.formatTriple2(17119, 128, 40);
    public static final String TEXT_289 = ErrorMessages.formatTriple2(17247, 128, 11);
    public static final String TEXT_290 = ErrorMessages.formatTriple2(17375, 128, 104);
    public static final String TEXT_291 = ErrorMessages.formatTriple2(17503, 128, 45);
    public static final String TEXT_292 = ErrorMessages.formatTriple2(17631, 128, 111);
    public static final String TEXT_293 = ErrorMessages.formatTriple2(17759, 128, 30);
    public static final String TEXT_294 = ErrorMessages.formatTriple2(17887, 128, 87);
    public static final String TEXT_295 = ErrorMessages.formatTriple2(18015, 128, 74);
    public static final String TEXT_296 = ErrorMessages.formatTriple2(18143, 128, 35);
    public static final String TEXT_297 = ErrorMessages.formatTriple2(18271, 128, 84);
    public static final String TEXT_298 = ErrorMessages.formatTriple2(18399, 64, 82);
    public static final String TEXT_299 = ErrorMessages.formatTriple2(18463, 64, 125);
    public static final String TEXT_300 = ErrorMessages.formatTriple2(18527, 64, 102);
    public static final String TEXT_301 = ErrorMessages.formatTriple2(18591, 64, 102);
    public static final String TEXT_302 = ErrorMessages.formatTriple2(18655, 64, 102);
    public static final String TEXT_303 = ErrorMessages.formatTriple2(18719, 64, 108);
    public static final String TEXT_304 = ErrorMessages.formatTriple2(18783, 6, 64);
    public static final String TEXT_305 = ErrorMessages.formatTriple2(18789, 112, 99);
    public static final String TEXT_306 = ErrorMessages.formatTriple2(18901, 112, 98);
    public static final String TEXT_307 = ErrorMessages.formatTriple2(19013, 112, 71);

    /**
     * Main byte string of the curve. In state 24577 its length is the width that getByteLength
     * returns. In state 24578 rebuildEncoding regenerates it whenever bitLength or a step changes.
     * profileFor pads header, trailer, keyBytes and saltBytes to data.length, so data must be set
     * before them.
     */
    public byte[] data = null;
    /**
     * decodePadded widens header and trailer, together with the encoded value, to data's word
     * count before passing them to FieldMath.verifyDecode or verifyDecodeAlt.
     */
    public byte[] header = null;
    public byte[] trailer = null;
    /**
     * keyBytes and saltBytes are padded to data.length in profileFor. findProfileId compares them
     * with leading zeros ignored; no other method shown reads them.
     */
    public byte[] keyBytes = null;
    public byte[] saltBytes = null;
    /**
     * Built with minimum length 0, so it keeps the exact width of its hex text; findProfileId
     * still compares it.
     */
    public byte[] labelBytes = null;
    /**
     * Set by only some profiles and left null in the rest. findProfileId copies it from a matched
     * profile but does not compare it, so two profiles that differ only here cannot be told apart
     * by matching.
     */
    public byte[] checkBytes = null;
    /**
     * Set per profile to 1, 2, 4 or 8 and copied on a match. It is not compared, and no arithmetic
     * shown reads it.
     */
    public int version = 1;
    /**
     * In state 24578, getByteLength rounds this up to whole bytes, and rebuildEncoding derives
     * data from it together with stepB, stepC and stepA.
     */
    public int bitLength = 0;
    /**
     * The three step values feed FieldMath.fillParams together with bitLength. Their setters
     * ignore negative input, and setData sets all four values to 0 when data is empty.
     */
    public int stepB = 0;
    public int stepC = 0;
    public int stepA = 0;
    /**
     * 0x6000 is 24576, which setMode does not accept. An instance keeps this value only until
     * setMode or a profile match assigns one. encodePadded and decodePadded pass mode on to
     * FieldMath.
     */
    public int mode = 0x6000;
    /**
     * Chooses how the byte width is found and which FieldMath routines run. 24577 uses
     * data.length; 24578 uses bitLength and makes the numeric setters rebuild data. The initial
     * 24576 is neither, so getByteLength takes the bitLength branch and returns 0 while bitLength
     * is 0. In decodePadded, prefixes 2 and 3 return false in this state.
     */
    public int state = 0x6000;
    /**
     * -1 means no lookup has happened yet. findProfileId replaces it with a registry key or 80 and
     * afterwards returns it without scanning again. profileFor stores the requested number here,
     * even for numbers that are not in the registry.
     */
    public int profileId = -1;

    static {
        // All nine registrations share one try. If any profileFor call throws CodecException2, the
        // registrations after it are skipped and the exception is dropped, so class loading still
        // completes with a partial table. Only numbers 0, 1, 2, 3, 4, 7, 10, 12 and 14 are stored.
        // The other numbers profileFor accepts can be built on demand, but findProfileId only
        // finds them if they are added to profiles elsewhere.
        try {
            ErrorText.mapPut(profiles, Integer.valueOf(0), profileFor(0));
            ErrorText.mapPut(profiles, Integer.valueOf(1), profileFor(1));
            ErrorText.mapPut(profiles, Integer.valueOf(2), profileFor(2));
            ErrorText.mapPut(profiles, Integer.valueOf(3), profileFor(3));
            ErrorText.mapPut(profiles, Integer.valueOf(4), profileFor(4));
            ErrorText.mapPut(profiles, Integer.valueOf(7), profileFor(7));
            ErrorText.mapPut(profiles, Integer.valueOf(10), profileFor(10));
            ErrorText.mapPut(profiles, Integer.valueOf(12), profileFor(12));
            ErrorText.mapPut(profiles, Integer.valueOf(14), profileFor(14));
        }
        catch (CodecException2 exc) {
        }
    }

    /**
     * Leaves every array null, mode and state at 24576, and profileId at -1. profileFor starts
     * from this blank instance and fills it field by field.
     */
    public NamedCurve() {

    }

    /**
     * Builds a fresh profile for a number from 0 to 32 or from 58 to 79, and throws
     * CodecException2 for any other. Each case first runs the steps that fill data: setMode with a
     * value that loads, CurveParams.load, setData, or the bitLength and step setters in state
     * 24578. Only then does it convert header, trailer, keyBytes and saltBytes with hexToBytes,
     * reading base.data.length. That order must stay, because data starts null.
     */
    public static NamedCurve profileFor(int var1) throws CodecException2 {
        NamedCurve base = new NamedCurve();
        switch(var1) {
            // Cases 0, 1, 2, 11 and 13 call only setMode, with a value from 24833 to 24837.
            // setMode itself sets state 24577 and runs CurveParams.load, so these cases make no
            // separate setState call.
            case 0:
                base.setMode(24835);
                base.header = hexToBytes(TEXT_78, base.data.length);
                base.trailer = hexToBytes(TEXT_79, base.data.length);
                // Minimum length 0 means labelBytes and checkBytes take the natural width of their
                // hex text, unlike the fields that are padded to data.length.
                base.labelBytes = hexToBytes(TEXT_80, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_81, base.data.length);
                base.saltBytes = hexToBytes(TEXT_82, base.data.length);
                base.checkBytes = hexToBytes(TEXT_83, 0);
                break;
            case 1:
                base.setMode(24836);
                base.header = hexToBytes(TEXT_84, base.data.length);
                base.trailer = hexToBytes(TEXT_85, base.data.length);
                base.labelBytes = hexToBytes(TEXT_86, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_87, base.data.length);
                base.saltBytes = hexToBytes(TEXT_88, base.data.length);
                base.checkBytes = hexToBytes(TEXT_89, 0);
                break;
            case 2:
                base.setMode(24837);
                base.header = hexToBytes(TEXT_90, base.data.length);
                base.trailer = hexToBytes(TEXT_91, base.data.length);
                base.labelBytes = hexToBytes(TEXT_92, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_93, base.data.length);
                base.saltBytes = hexToBytes(TEXT_94, base.data.length);
                base.checkBytes = hexToBytes(TEXT_95, 0);
                break;
            // Cases 3 and 4 set state 24577, then call setMode(24832), which only records the
            // mode, and then fill data through CurveParams.load. Neither case sets checkBytes.
            case 3:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_300, 0, base);
                base.header = hexToBytes(TEXT_298, base.data.length);
                base.trailer = hexToBytes(TEXT_299, base.data.length);
                base.labelBytes = hexToBytes(TEXT_301, 0);
                base.version = 8;
                base.keyBytes = hexToBytes(TEXT_302, base.data.length);
                base.saltBytes = hexToBytes(TEXT_303, base.data.length);
                break;
            case 4:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_305, 0, base);
                base.header = hexToBytes(TEXT_304, base.data.length);
                // With a data.length of, say, 32, this gives 31 zero bytes followed by 0x01.
                // hexToBytes never shortens, so a longer hex text would keep its full width.
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_306, 0);
                base.version = 4;
                base.keyBytes = hexToBytes("05", base.data.length);
                base.saltBytes = hexToBytes(TEXT_307, base.data.length);
                break;
            // Cases 5, 6, 8 and 9 are built like the registered profiles but are not in the static
            // table. Cases 5 and 6 load the same TEXT_2 and differ only in the remaining fields
            // and version.
            case 5:
                base.setMode(24832);
                base.setState(24577);
                CurveParams.load(false, TEXT_2, 0, base);
                base.header = hexToBytes(TEXT_30, base.data.length);
                base.trailer = hexToBytes(TEXT_31, base.data.length);
                base.labelBytes = hexToBytes(TEXT_32, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_33, base.data.length);
                base.saltBytes = hexToBytes(TEXT_34, base.data.length);
                base.checkBytes = hexToBytes(TEXT_35, 0);
                break;
            case 6:
                base.setMode(24832);
                base.setState(24577);
                CurveParams.load(false, TEXT_2, 0, base);
                base.header = hexToBytes(TEXT_36, base.data.length);
                base.trailer = hexToBytes(TEXT_37, base.data.length);
                base.labelBytes = hexToBytes(TEXT_38, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_39, base.data.length);
                base.saltBytes = hexToBytes(TEXT_40, base.data.length);
                base.checkBytes = hexToBytes(TEXT_41, 0);
                break;
            case 7:
                base.setMode(24832);
                base.setState(24577);
                // setData runs while state is 24577, so it only stores the bytes and leaves
                // bitLength and the steps at 0. The same holds for cases 10, 12, 14 and 58.
                base.setData(hexToBytes(TEXT_3, 0));
                // A one-byte hex text padded to data.length. For a 20-byte data array, "00" gives
                // twenty zero bytes, and "07" gives nineteen zeros followed by 0x07.
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("07", base.data.length);
                base.labelBytes = hexToBytes(TEXT_42, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_43, base.data.length);
                base.saltBytes = hexToBytes(TEXT_44, base.data.length);
                break;
            case 8:
                base.setMode(24832);
                base.setState(24577);
                CurveParams.load(false, TEXT_4, 0, base);
                base.header = hexToBytes(TEXT_45, base.data.length);
                base.trailer = hexToBytes(TEXT_46, base.data.length);
                base.labelBytes = hexToBytes(TEXT_47, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_48, base.data.length);
                base.saltBytes = hexToBytes(TEXT_49, base.data.length);
                base.checkBytes = hexToBytes(TEXT_50, 0);
                break;
            case 9:
                base.setMode(24832);
                base.setState(24577);
                CurveParams.load(false, TEXT_3, 0, base);
                base.header = hexToBytes(TEXT_51, base.data.length);
                base.trailer = hexToBytes(TEXT_52, base.data.length);
                base.labelBytes = hexToBytes(TEXT_53, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_54, base.data.length);
                base.saltBytes = hexToBytes(TEXT_55, base.data.length);
                base.checkBytes = hexToBytes(TEXT_56, 0);
                break;
            case 10:
                base.setMode(24832);
                base.setState(24577);
                base.setData(hexToBytes(TEXT_5, 0));
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("03", base.data.length);
                base.labelBytes = hexToBytes(TEXT_57, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_58, base.data.length);
                base.saltBytes = hexToBytes(TEXT_59, base.data.length);
                break;
            case 11:
                base.setMode(24833);
                base.header = hexToBytes(TEXT_60, base.data.length);
                base.trailer = hexToBytes(TEXT_61, base.data.length);
                base.labelBytes = hexToBytes(TEXT_62, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_63, base.data.length);
                base.saltBytes = hexToBytes(TEXT_64, base.data.length);
                base.checkBytes = hexToBytes(TEXT_65, 0);
                break;
            case 12:
                base.setMode(24832);
                base.setState(24577);
                base.setData(hexToBytes(TEXT_7, 0));
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("05", base.data.length);
                base.labelBytes = hexToBytes(TEXT_66, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_67, base.data.length);
                base.saltBytes = hexToBytes(TEXT_68, base.data.length);
                break;
            case 13:
                base.setMode(24834);
                base.header = hexToBytes(TEXT_69, base.data.length);
                base.trailer = hexToBytes(TEXT_70, base.data.length);
                base.labelBytes = hexToBytes(TEXT_71, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_72, base.data.length);
                base.saltBytes = hexToBytes(TEXT_73, base.data.length);
                base.checkBytes = hexToBytes(TEXT_74, 0);
                break;
            case 14:
                base.setMode(24832);
                base.setState(24577);
                base.setData(hexToBytes(TEXT_9, 0));
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("07", base.data.length);
                base.labelBytes = hexToBytes(TEXT_75, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_76, base.data.length);
                base.saltBytes = hexToBytes(TEXT_77, base.data.length);
                break;
            case 15:
                // setState(24578) must come before the bitLength and step setters, because each of
                // them calls rebuildEncoding only in that state. Data is rebuilt four times here,
                // and the last rebuild, made once all four values are in place, is the one kept.
                // Setting stepC and stepA to 0 still triggers a rebuild, because only negative
                // values are ignored.
                base.setState(24578);
                base.setMode(24832);
                base.setBitLength(113);
                base.setStepB(9);
                base.setStepC(0);
                base.setStepA(0);
                // data.length here is whatever rebuildEncoding produced, which is
                // (BigNum.sizeInBits + 7) / 8. Padding therefore follows the rebuilt value, not
                // bitLength directly.
                base.header = hexToBytes(TEXT_96, base.data.length);
                base.trailer = hexToBytes(TEXT_97, base.data.length);
                base.labelBytes = hexToBytes(TEXT_98, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_99, base.data.length);
                base.saltBytes = hexToBytes(TEXT_100, base.data.length);
                base.checkBytes = hexToBytes(TEXT_101, 0);
                break;
            case 16:
                base.setState(24578);
                base.setMode(24832);
                base.setBitLength(113);
                base.setStepB(9);
                base.setStepC(0);
                base.setStepA(0);
                base.header = hexToBytes(TEXT_102, base.data.length);
                base.trailer = hexToBytes(TEXT_103, base.data.length);
                base.labelBytes = hexToBytes(TEXT_104, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_105, base.data.length);
                base.saltBytes = hexToBytes(TEXT_106, base.data.length);
                base.checkBytes = hexToBytes(TEXT_107, 0);
                break;
            case 17:
                base.setState(24578);
                base.setMode(24832);
                // Same pattern with bitLength 131 and steps 2, 3 and 8, so getByteLength gives
                // (131 + 7) >>> 3 = 17 bytes.
                base.setBitLength(131);
                base.setStepB(2);
                base.setStepC(3);
                base.setStepA(8);
                base.header = hexToBytes(TEXT_108, base.data.length);
                base.trailer = hexToBytes(TEXT_109, base.data.length);
                base.labelBytes = hexToBytes(TEXT_110, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_111, base.data.length);
                base.saltBytes = hexToBytes(TEXT_112, base.data.length);
                base.checkBytes = hexToBytes(TEXT_113, 0);
                break;
            case 18:
                base.setState(24578);
                base.setMode(24832);
                base.setBitLength(131);
                base.setStepB(2);
                base.setStepC(3);
                base.setStepA(8);
                base.header = hexToBytes(TEXT_114, base.data.length);
                base.trailer = hexToBytes(TEXT_115, base.data.length);
                base.labelBytes = hexToBytes(TEXT_116, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_117, base.data.length);
                base.saltBytes = hexToBytes(TEXT_118, base.data.length);
                base.checkBytes = hexToBytes(TEXT_119, 0);
                break;
            case 19:
                // Modes 24838 to 24842 make setMode switch to state 24578 and run
                // CurveParams.load. Cases 19 to 21, 24, 25 and 27 to 32 therefore need no setState
                // or setBitLength call of their own.
                base.setMode(24838);
                base.header = hexToBytes("01", base.data.length);
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_120, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_121, base.data.length);
                base.saltBytes = hexToBytes(TEXT_122, base.data.length);
                break;
            case 20:
                base.setMode(24838);
                base.header = hexToBytes(TEXT_123, base.data.length);
                base.trailer = hexToBytes(TEXT_124, base.data.length);
                base.labelBytes = hexToBytes(TEXT_125, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_126, base.data.length);
                base.saltBytes = hexToBytes(TEXT_127, base.data.length);
                base.checkBytes = hexToBytes(TEXT_128, 0);
                break;
            case 21:
                base.setMode(24838);
                base.header = hexToBytes("01", base.data.length);
                base.trailer = hexToBytes(TEXT_129, base.data.length);
                base.labelBytes = hexToBytes(TEXT_130, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_131, base.data.length);
                base.saltBytes = hexToBytes(TEXT_132, base.data.length);
                base.checkBytes = hexToBytes(TEXT_133, 0);
                break;
            case 22:
                base.setState(24578);
                base.setMode(24832);
                // bitLength 193 makes getByteLength return (193 + 7) >>> 3 = 25.
                base.setBitLength(193);
                base.setStepB(15);
                base.setStepC(0);
                base.setStepA(0);
                base.header = hexToBytes(TEXT_134, base.data.length);
                base.trailer = hexToBytes(TEXT_135, base.data.length);
                base.labelBytes = hexToBytes(TEXT_136, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_137, base.data.length);
                base.saltBytes = hexToBytes(TEXT_138, base.data.length);
                base.checkBytes = hexToBytes(TEXT_139, 0);
                break;
            case 23:
                base.setState(24578);
                base.setMode(24832);
                base.setBitLength(193);
                base.setStepB(15);
                base.setStepC(0);
                base.setStepA(0);
                base.header = hexToBytes(TEXT_140, base.data.length);
                base.trailer = hexToBytes(TEXT_141, base.data.length);
                base.labelBytes = hexToBytes(TEXT_142, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_143, base.data.length);
                base.saltBytes = hexToBytes(TEXT_144, base.data.length);
                base.checkBytes = hexToBytes(TEXT_145, 0);
                break;
            case 24:
                base.setMode(24839);
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_146, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_147, base.data.length);
                base.saltBytes = hexToBytes(TEXT_148, base.data.length);
                break;
            case 25:
                base.setMode(24839);
                base.header = hexToBytes("01", base.data.length);
                base.trailer = hexToBytes(TEXT_149, base.data.length);
                base.labelBytes = hexToBytes(TEXT_150, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_151, base.data.length);
                base.saltBytes = hexToBytes(TEXT_152, base.data.length);
                base.checkBytes = hexToBytes(TEXT_153, 0);
                break;
            case 26:
                base.setState(24578);
                base.setMode(24832);
                // Unlike cases 15 to 23, this case sets no checkBytes. bitLength 239 gives a width
                // of (239 + 7) >>> 3 = 30 bytes.
                base.setBitLength(239);
                base.setStepB(158);
                base.setStepC(0);
                base.setStepA(0);
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_154, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_155, base.data.length);
                base.saltBytes = hexToBytes(TEXT_156, base.data.length);
                break;
            case 27:
                base.setMode(24840);
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_157, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_158, base.data.length);
                base.saltBytes = hexToBytes(TEXT_159, base.data.length);
                break;
            case 28:
                base.setMode(24840);
                base.header = hexToBytes("01", base.data.length);
                base.trailer = hexToBytes(TEXT_160, base.data.length);
                base.labelBytes = hexToBytes(TEXT_161, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_162, base.data.length);
                base.saltBytes = hexToBytes(TEXT_163, base.data.length);
                base.checkBytes = hexToBytes(TEXT_164, 0);
                break;
            case 29:
                base.setMode(24841);
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_165, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_166, base.data.length);
                base.saltBytes = hexToBytes(TEXT_167, base.data.length);
                break;
            case 30:
                base.setMode(24841);
                base.header = hexToBytes("01", base.data.length);
                base.trailer = hexToBytes(TEXT_168, base.data.length);
                base.labelBytes = hexToBytes(TEXT_169, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_170, base.data.length);
                base.saltBytes = hexToBytes(TEXT_171, base.data.length);
                base.checkBytes = hexToBytes(TEXT_172, 0);
                break;
            case 31:
                base.setMode(24842);
                base.header = hexToBytes("00", base.data.length);
                base.trailer = hexToBytes("01", base.data.length);
                base.labelBytes = hexToBytes(TEXT_173, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_174, base.data.length);
                base.saltBytes = hexToBytes(TEXT_175, base.data.length);
                break;
            case 32:
                base.setMode(24842);
                base.header = hexToBytes("01", base.data.length);
                base.trailer = hexToBytes(TEXT_176, base.data.length);
                base.labelBytes = hexToBytes(TEXT_177, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_178, base.data.length);
                base.saltBytes = hexToBytes(TEXT_179, base.data.length);
                base.checkBytes = hexToBytes(TEXT_180, 0);
                break;
            // Numbers 33 to 57 have no case and reach the default exception. Cases 58 to 77 all
            // set state 24577 and mode 24832 and set no checkBytes. Case 58 fills data with
            // setData; the rest use CurveParams.load.
            case 58:
                base.setState(24577);
                base.setMode(24832);
                base.setData(hexToBytes(TEXT_182, 0));
                base.header = hexToBytes("07", base.data.length);
                base.trailer = hexToBytes(TEXT_181, base.data.length);
                base.labelBytes = hexToBytes(TEXT_183, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_184, base.data.length);
                base.saltBytes = hexToBytes(TEXT_185, base.data.length);
                break;
            case 59:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_187, 0, base);
                base.header = hexToBytes(TEXT_186, base.data.length);
                base.trailer = hexToBytes("A6", base.data.length);
                base.labelBytes = hexToBytes(TEXT_188, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_189, base.data.length);
                base.saltBytes = hexToBytes(TEXT_190, base.data.length);
                break;
            case 60:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_193, 0, base);
                base.header = hexToBytes(TEXT_191, base.data.length);
                base.trailer = hexToBytes(TEXT_192, base.data.length);
                base.labelBytes = hexToBytes(TEXT_194, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_195, base.data.length);
                base.saltBytes = hexToBytes(TEXT_196, base.data.length);
                break;
            case 61:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_199, 0, base);
                base.header = hexToBytes(TEXT_197, base.data.length);
                base.trailer = hexToBytes(TEXT_198, base.data.length);
                base.labelBytes = hexToBytes(TEXT_200, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_201, base.data.length);
                base.saltBytes = hexToBytes(TEXT_202, base.data.length);
                break;
            case 62:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_204, 0, base);
                base.header = hexToBytes(TEXT_203, base.data.length);
                base.trailer = hexToBytes("A6", base.data.length);
                base.labelBytes = hexToBytes(TEXT_205, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_206, base.data.length);
                base.saltBytes = hexToBytes(TEXT_207, base.data.length);
                break;
            case 63:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_210, 0, base);
                base.header = hexToBytes(TEXT_208, base.data.length);
                base.trailer = hexToBytes(TEXT_209, base.data.length);
                base.labelBytes = hexToBytes(TEXT_211, 0);
                base.version = 2;
                base.keyBytes = hexToBytes(TEXT_212, base.data.length);
                base.saltBytes = hexToBytes(TEXT_213, base.data.length);
                break;
            case 64:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_216, 0, base);
                base.header = hexToBytes(TEXT_214, base.data.length);
                base.trailer = hexToBytes(TEXT_215, base.data.length);
                base.labelBytes = hexToBytes(TEXT_217, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_218, base.data.length);
                base.saltBytes = hexToBytes(TEXT_219, base.data.length);
                break;
            case 65:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_222, 0, base);
                base.header = hexToBytes(TEXT_220, base.data.length);
                base.trailer = hexToBytes(TEXT_221, base.data.length);
                base.labelBytes = hexToBytes(TEXT_223, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_224, base.data.length);
                base.saltBytes = hexToBytes(TEXT_225, base.data.length);
                break;
            case 66:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_228, 0, base);
                base.header = hexToBytes(TEXT_226, base.data.length);
                base.trailer = hexToBytes(TEXT_227, base.data.length);
                base.labelBytes = hexToBytes(TEXT_229, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_230, base.data.length);
                base.saltBytes = hexToBytes(TEXT_231, base.data.length);
                break;
            case 67:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_234, 0, base);
                base.header = hexToBytes(TEXT_232, base.data.length);
                base.trailer = hexToBytes(TEXT_233, base.data.length);
                base.labelBytes = hexToBytes(TEXT_235, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_236, base.data.length);
                base.saltBytes = hexToBytes(TEXT_237, base.data.length);
                break;
            case 68:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_240, 0, base);
                base.header = hexToBytes(TEXT_238, base.data.length);
                base.trailer = hexToBytes(TEXT_239, base.data.length);
                base.labelBytes = hexToBytes(TEXT_241, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_242, base.data.length);
                base.saltBytes = hexToBytes(TEXT_243, base.data.length);
                break;
            case 69:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_246, 0, base);
                base.header = hexToBytes(TEXT_244, base.data.length);
                base.trailer = hexToBytes(TEXT_245, base.data.length);
                base.labelBytes = hexToBytes(TEXT_247, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_248, base.data.length);
                base.saltBytes = hexToBytes(TEXT_249, base.data.length);
                break;
            case 70:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_252, 0, base);
                base.header = hexToBytes(TEXT_250, base.data.length);
                base.trailer = hexToBytes(TEXT_251, base.data.length);
                base.labelBytes = hexToBytes(TEXT_253, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_254, base.data.length);
                base.saltBytes = hexToBytes(TEXT_255, base.data.length);
                break;
            case 71:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_258, 0, base);
                base.header = hexToBytes(TEXT_256, base.data.length);
                base.trailer = hexToBytes(TEXT_257, base.data.length);
                base.labelBytes = hexToBytes(TEXT_259, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_260, base.data.length);
                base.saltBytes = hexToBytes(TEXT_261, base.data.length);
                break;
            case 72:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_264, 0, base);
                base.header = hexToBytes(TEXT_262, base.data.length);
                base.trailer = hexToBytes(TEXT_263, base.data.length);
                base.labelBytes = hexToBytes(TEXT_265, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_266, base.data.length);
                base.saltBytes = hexToBytes(TEXT_267, base.data.length);
                break;
            case 73:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_270, 0, base);
                base.header = hexToBytes(TEXT_268, base.data.length);
                base.trailer = hexToBytes(TEXT_269, base.data.length);
                base.labelBytes = hexToBytes(TEXT_271, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_272, base.data.length);
                base.saltBytes = hexToBytes(TEXT_273, base.data.length);
                break;
            case 74:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_276, 0, base);
                base.header = hexToBytes(TEXT_274, base.data.length);
                base.trailer = hexToBytes(TEXT_275, base.data.length);
                base.labelBytes = hexToBytes(TEXT_277, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_278, base.data.length);
                base.saltBytes = hexToBytes(TEXT_279, base.data.length);
                break;
            case 75:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_282, 0, base);
                base.header = hexToBytes(TEXT_280, base.data.length);
                base.trailer = hexToBytes(TEXT_281, base.data.length);
                base.labelBytes = hexToBytes(TEXT_283, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_284, base.data.length);
                base.saltBytes = hexToBytes(TEXT_285, base.data.length);
                break;
            case 76:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_288, 0, base);
                base.header = hexToBytes(TEXT_286, base.data.length);
                base.trailer = hexToBytes(TEXT_287, base.data.length);
                base.labelBytes = hexToBytes(TEXT_289, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_290, base.data.length);
                base.saltBytes = hexToBytes(TEXT_291, base.data.length);
                break;
            case 77:
                base.setState(24577);
                base.setMode(24832);
                CurveParams.load(false, TEXT_294, 0, base);
                base.header = hexToBytes(TEXT_292, base.data.length);
                base.trailer = hexToBytes(TEXT_293, base.data.length);
                base.labelBytes = hexToBytes(TEXT_295, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_296, base.data.length);
                base.saltBytes = hexToBytes(TEXT_297, base.data.length);
                break;
            // Cases 78 and 79 load the same TEXT_1 and differ in their other fields and version.
            // Like cases 5 and 6, they are not in the static table.
            case 78:
                base.setMode(24832);
                base.setState(24577);
                CurveParams.load(false, TEXT_1, 0, base);
                base.header = hexToBytes(TEXT_18, base.data.length);
                base.trailer = hexToBytes(TEXT_19, base.data.length);
                base.labelBytes = hexToBytes(TEXT_20, 0);
                base.version = 1;
                base.keyBytes = hexToBytes(TEXT_21, base.data.length);
                base.saltBytes = hexToBytes(TEXT_22, base.data.length);
                base.checkBytes = hexToBytes(TEXT_23, 0);
                break;
            case 79:
                base.setMode(24832);
                base.setState(24577);
                CurveParams.load(false, TEXT_1, 0, base);
                base.header = hexToBytes(TEXT_24, base.data.length);
                base.trailer = hexToBytes(TEXT_25, base.data.length);
                base.labelBytes = hexToBytes(TEXT_26, 0);
                base.version = 4;
                base.keyBytes = hexToBytes(TEXT_27, base.data.length);
                base.saltBytes = hexToBytes(TEXT_28, base.data.length);
                base.checkBytes = hexToBytes(TEXT_29, 0);
                break;
            // Any number without a case throws here before profileId is assigned, so no partly
            // built instance is returned.
            default:
                throw new CodecException2(ErrorMessages.formatTriple2(116, 13, 112));
        }

        // Stored directly, so a built profile reports its own number without findProfileId
        // scanning the table.
        base.profileId = var1;
        return base;
    }

    /**
     * Negative values are ignored without error. In state 24578 the new value triggers
     * rebuildEncoding at once, so data follows the latest combination; in other states only the
     * field changes.
     */
    public void setStepA(int var1) throws CodecException2 {
        if(var1 < 0) {
            return;
        } else {
            this.stepA = var1;
            if(this.state == 24578) {
                this.rebuildEncoding();
            }

        }
    }

    // Looks this curve up among the built-in profiles; 80 when none matches.
    public int findProfileId() {
        // Only the first call scans. Once profileId holds a key or 80, that value is returned as
        // is, even if fields change later. Instances from profileFor already hold their number.
        if(this.profileId == -1) {
            KeyIterator var3 = ErrorText.keyIterator(profiles);

            // Walks the registry keys and returns on the first profile that matches.
            while(var3.advance()) {
                int var1 = ((Integer)var3.current).intValue();
                NamedCurve var2 = (NamedCurve)profiles.get(var1);
                // Six arrays are compared through bytesEqual, which ignores leading zero bytes, so
                // a caller's {0x05} matches a stored {0x00, 0x05}. checkBytes, version, the
                // numeric fields, mode and state are not compared.
                boolean var4 = bytesEqual(var2.data, this.data) && bytesEqual(var2.header, this.header) && bytesEqual(var2.trailer, this.trailer) && bytesEqual(var2.keyBytes, this.keyBytes) && bytesEqual(var2.saltBytes, this.saltBytes) && bytesEqual(var2.labelBytes, this.labelBytes);
                if(var4) {
                    // On a match, each non-null array of the stored profile is cloned into this
                    // instance, so later edits here cannot change the registry entry, and the
                    // padded stored forms replace the caller's unpadded ones. Where the stored
                    // array is null, the current one is kept. This matters for checkBytes, which
                    // six of the nine registered profiles do not set.
                    if(var2.data != null) {
                        this.data = (byte[])var2.data.clone();
                    }

                    if(var2.header != null) {
                        this.header = (byte[])var2.header.clone();
                    }

                    if(var2.trailer != null) {
                        this.trailer = (byte[])var2.trailer.clone();
                    }

                    if(var2.keyBytes != null) {
                        this.keyBytes = (byte[])var2.keyBytes.clone();
                    }

                    if(var2.saltBytes != null) {
                        this.saltBytes = (byte[])var2.saltBytes.clone();
                    }

                    if(var2.labelBytes != null) {
                        this.labelBytes = (byte[])var2.labelBytes.clone();
                    }

                    if(var2.checkBytes != null) {
                        this.checkBytes = (byte[])var2.checkBytes.clone();
                    }

                    // The scalar fields are copied unconditionally, so mode and state leave 24576,
                    // and getByteLength and the codec methods work for this instance from then on.
                    this.version = var2.version;
                    this.bitLength = var2.bitLength;
                    this.stepB = var2.stepB;
                    this.stepC = var2.stepC;
                    this.stepA = var2.stepA;
                    this.mode = var2.mode;
                    this.state = var2.state;
                    this.profileId = var1;
                    return var1;
                }
            }

            // No profile matched. 80 is stored so the scan is not repeated on later calls.
            this.profileId = 80;
        }

        return this.profileId;
    }

    /**
     * Same rule as setStepA: negative values are skipped, and in state 24578 data is rebuilt
     * immediately so the change shows in data.length.
     */
    public void setStepB(int var1) throws CodecException2 {
        if(var1 < 0) {
            return;
        } else {
            this.stepB = var1;
            if(this.state == 24578) {
                this.rebuildEncoding();
            }

        }
    }

    /**
     * Same rule again for stepC. The order of the setter calls does not change the final data,
     * because every rebuild reads all four current values.
     */
    public void setStepC(int var1) throws CodecException2 {
        if(var1 < 0) {
            return;
        } else {
            this.stepC = var1;
            if(this.state == 24578) {
                this.rebuildEncoding();
            }

        }
    }

    /**
     * Only records the value. Unlike the numeric setters, it does not rebuild data, so switching
     * to 24578 after setting bitLength leaves data as it was until the next setter or
     * rebuildEncoding call.
     */
    public void setState(int var1) {
        this.state = var1;
    }

    /**
     * Accepts any value, including negative ones, unlike the step setters. It rebuilds data only
     * in state 24578.
     */
    public void setBitLength(int var1) throws CodecException2 {
        this.bitLength = var1;
        if(this.state == 24578) {
            this.rebuildEncoding();
        }

    }

    /**
     * Width in bytes of one encoded field, used by both codec methods to size and check their
     * arrays.
     */
    public int getByteLength() {
        if(this.state == 24577) {
            // State 24577 reads data directly, so data must already be non-null.
            return this.data.length;
        } else {
            // Rounds bits up to bytes; the addition binds before the shift. 113 gives 120 >>> 3 =
            // 15, and 131 gives 138 >>> 3 = 17. bitLength 0, as on a fresh instance, gives 0.
            int var2 = this.bitLength + 7 >>> 3;
            return var2;
        }
    }

    /**
     * Counts the significant bits of an unsigned big-endian byte string; null or empty input gives
     * 0.
     */
    public static int bitLengthOf(byte[] var0) {
        if(var0 != null && var0.length != 0) {
            int var1 = var0.length;

            int var2;
            // Skips leading zero bytes but stops at the last byte, so an all-zero array leaves
            // var2 on its last index instead of running past the end.
            for(var2 = 0; var2 < var1 - 1 && var0[var2] == 0; ++var2) {
                ;
            }

            int var5 = var0[var2] & 255;
            // The subtraction binds before the shift, so each full byte after the first nonzero
            // one adds 8 bits. For {0x00, 0x01, 0x80}, var2 is 1, giving (3 - 1 - 1) << 3 = 8.
            var2 = var1 - var2 - 1 << 3;

            int var4;
            // Adds the bit length of the leading byte by shifting it right until it is zero. 0x01
            // adds 1, giving 9 for the example. A zero leading byte adds nothing, so {0x00, 0x00}
            // gives 0.
            for(var4 = var5; var4 > 0; var4 >>= 1) {
                ++var2;
            }

            return var2;
        } else {
            return 0;
        }
    }

    /**
     * Regenerates data from bitLength and the three steps through FieldMath.fillParams. It writes
     * the BigNum out with just enough bytes for its bit size, (bits + 7) / 8, so a 114-bit value
     * yields 15 bytes. header and the other padded fields are not touched and keep the width they
     * were given.
     */
    public final void rebuildEncoding() throws CodecException2 {
        BigNum var1 = new BigNum();
        FieldMath.fillParams(var1, this.bitLength, this.stepB, this.stepC, this.stepA);
        this.data = FieldMath.toBytes(var1, (BigNum.sizeInBits(var1) + 7) / 8);
    }

    /**
     * Returns the input itself when it has no leading zero, and otherwise a shorter copy, so
     * callers must not treat the result as a separate array. An all-zero input becomes an empty
     * array; an empty input comes back unchanged.
     */
    public static byte[] stripLeadingZeros(byte[] var0) {
        int var1;
        for(var1 = 0; var1 < var0.length && var0[var1] == 0; ++var1) {
            ;
        }

        if(var1 == 0) {
            return var0;
        } else {
            // For {0x00, 0x00, 0x07}, var1 is 2, so a one-byte array {0x07} is returned.
            byte[] var2 = new byte[var0.length - var1];
            System.arraycopy(var0, var1, var2, 0, var2.length);
            return var2;
        }
    }

    /**
     * Builds an instance from seven arrays in the order data, header, trailer, keyBytes,
     * saltBytes, labelBytes, checkBytes. Each is passed through Base64Codec.copyOf, and the
     * instance is then matched against the registry.
     */
    public NamedCurve(byte[] var1, byte[] var2, byte[] var3, byte[] var4, byte[] var5, byte[] var6, byte[] var7) {
        this.data = Base64Codec.copyOf(var1);
        this.header = Base64Codec.copyOf(var2);
        this.trailer = Base64Codec.copyOf(var3);
        this.keyBytes = Base64Codec.copyOf(var4);
        this.saltBytes = Base64Codec.copyOf(var5);
        this.labelBytes = Base64Codec.copyOf(var6);
        this.checkBytes = Base64Codec.copyOf(var7);
        // profileId is -1 here from its field initialiser, so findProfileId does scan. Without a
        // match, mode and state stay 24576 and getByteLength returns 0, which makes encodePadded
        // throw for any input.
        this.profileId = this.findProfileId();
    }

    /**
     * Accepts 24832 to 24842. 24832 changes nothing but mode. 24833 to 24837 switch to state
     * 24577, and 24838 to 24842 switch to state 24578; each then calls CurveParams.load with its
     * own text, after the state is set.
     */
    public void setMode(int var1) throws CodecException2 {
        switch(var1) {
            case 24832:
                break;
            case 24833:
                this.setState(24577);
                CurveParams.load(false, TEXT_6, 0, this);
                break;
            case 24834:
                this.setState(24577);
                CurveParams.load(false, TEXT_8, 0, this);
                break;
            case 24835:
                this.setState(24577);
                CurveParams.load(false, TEXT_10, 0, this);
                break;
            case 24836:
                this.setState(24577);
                CurveParams.load(false, TEXT_11, 0, this);
                break;
            case 24837:
                this.setState(24577);
                CurveParams.load(false, TEXT_12, 0, this);
                break;
            case 24838:
                this.setState(24578);
                CurveParams.load(false, TEXT_13, 0, this);
                break;
            case 24839:
                this.setState(24578);
                CurveParams.load(false, TEXT_14, 0, this);
                break;
            case 24840:
                this.setState(24578);
                CurveParams.load(false, TEXT_15, 0, this);
                break;
            case 24841:
                this.setState(24578);
                CurveParams.load(false, TEXT_16, 0, this);
                break;
            case 24842:
                this.setState(24578);
                CurveParams.load(false, TEXT_17, 0, this);
                break;
            default:
                // Unknown modes throw before mode is assigned at the end, so a rejected call
                // leaves both mode and state unchanged.
                throw new CodecException2(ErrorMessages.formatTriple2(36, 13, 36));
        }

        this.mode = var1;
    }

    /**
     * Replaces data with the result of Base64Codec.copyOf on the input, then brings the numeric
     * fields into line with it.
     */
    public void setData(byte[] var1) throws CodecException2 {
        this.data = Base64Codec.copyOf(var1);
        // An empty array sets bitLength and all three steps to 0 in any state, so getByteLength in
        // state 24578 then returns 0.
        if(this.data.length == 0) {
            this.bitLength = 0;
            this.stepB = 0;
            this.stepC = 0;
            this.stepA = 0;
        } else if(this.state == 24578) {
            BigNum var2 = new BigNum();
            BigNum.loadBytes(this.data, var2);
            // One-element arrays carry the current values into FieldMath.fillParamArrays and bring
            // the results back, because an int argument cannot be changed by the callee.
            int[] var4 = new int[]{this.bitLength};
            int[] var5 = new int[]{this.stepB};
            int[] var6 = new int[]{this.stepC};
            int[] var7 = new int[]{this.stepA};
            FieldMath.fillParamArrays(var2, var4, var5, var6, var7);
            this.bitLength = var4[0];
            this.stepB = var5[0];
            this.stepC = var6[0];
            this.stepA = var7[0];
        }

    }

    /**
     * Packs two big-endian byte strings into one prefixed array, with each field getByteLength()
     * bytes wide. With var4 false, the prefix is 4 and both fields are written. With var4 true,
     * the prefix is 2 plus var14, or 6 plus var14 when var5 is also true, and var14 is derived
     * from the two strings. The second field is dropped when only var4 is true.
     */
    public static byte[] encodePadded(byte[] var1, byte[] var2, NamedCurve var3, boolean var4, boolean var5) throws CodecException2 {
        // A null curve is reported as CodecException2 rather than reaching a null dereference.
        if(var3 == null) {
            throw new CodecException2(ErrorMessages.formatTriple2(49, 25, 44));
        } else {
            int var6 = var3.getByteLength();
            int var7 = var1.length;
            int var8 = var2.length;
            // Both strings must be non-empty and fit in the width. Longer input is not trimmed,
            // even when its extra bytes are zero, so {0x00, 0x01, 0x02} fails for width 2.
            if(var7 > 0 && var8 > 0 && var7 <= var6 && var8 <= var6) {
                // Output length is 2 * width + 1 when the second field is written, and width + 1
                // otherwise; width 3 gives 7 or 4.
                int var9 = !var4 || var5?(var6 << 1) + 1:var6 + 1;
                int var14;
                int var10;
                if(var4) {
                    // In state 24577, var14 is the lowest bit of the second string's last byte: a
                    // last byte of 0x02 gives 0, and 0x03 gives 1.
                    if(var3.state == 24577) {
                        int var13 = var2[var8 - 1] & 1;
                        var14 = var13;
                    } else {
                        // Only states 24577 and 24578 can produce var14; any other state throws
                        // here when var4 is true.
                        if(var3.state != 24578) {
                            throw new CodecException2(ErrorMessages.formatTriple2(87, 29, 99));
                        }

                        BigNum var15 = new BigNum();
                        BigNum var12 = new BigNum();
                        BigNum var11 = new BigNum();
                        BigNum.loadBytes(var1, 0, var1.length, var15);
                        BigNum.loadBytes(var2, 0, var2.length, var12);
                        BigNum.loadBytes(var3.data, var11);
                        // In state 24578, var14 is what FieldMath.computeSize returns for both
                        // strings, data and mode, and it is added to the prefix as is.
                        var10 = FieldMath.computeSize(var15, var12, var11, var3.mode);
                        var14 = var10;
                    }
                } else {
                    var14 = 0;
                }

                // var14 is ignored when var4 is false, because the prefix is then fixed at 4.
                if(!var4) {
                    var10 = 4;
                } else if(!var5) {
                    var10 = 2 + var14;
                } else {
                    var10 = 6 + var14;
                }

                // Java zero-fills a new array, so each byte not written below is already 0.
                byte[] var16 = new byte[var9];
                var16[0] = (byte)var10;

                int var17;
                // Clears the first field's padding. The value itself is right-aligned, so its last
                // byte lands at index width.
                for(var17 = 1; var17 < var6 - var7; ++var17) {
                    var16[var17] = 0;
                }

                // Copies the first string so it ends at index width. For width 3 and {0x0A}, it
                // goes to index 3, leaving indexes 1 and 2 at zero.
                System.arraycopy(var1, 0, var16, var6 + 1 - var7, var7);
                // The second field is written only when it is kept, that is, when var4 is false or
                // var5 is true.
                if(!var4 || var5) {
                    for(var17 = 1; var17 <= var6 - var8; ++var17) {
                        var16[var6 + var17] = 0;
                    }

                    // Right-aligns the second string at the end of the array. With width 3, {0x01,
                    // 0x02} goes to indexes 5 and 6, so with the earlier example and var4 false
                    // the result is {04, 00, 00, 0A, 00, 01, 02}.
                    System.arraycopy(var2, 0, var16, var9 - var8, var8);
                }

                return var16;
            } else {
                // Empty or over-wide input is rejected here, before any array is built.
                throw new CodecException2(ErrorMessages.formatTriple2(74, 13, 63));
            }
        }
    }

    /**
     * Reads var2 bytes of var0 starting at offset var1 and splits them into two width-sized byte
     * strings, stored in var4[0] and var5[0]. Most malformed input returns false rather than
     * throwing. Prefix 0 yields two empty results. Prefixes 4, 6 and 7 carry both fields. Prefixes
     * 2 and 3 carry only the first field, and the second is recovered through FieldMath.
     */
    public static boolean decodePadded(byte[] var0, int var1, int var2, NamedCurve var3, byte[][] var4, byte[][] var5) throws CodecException2 {
        // The width comes from the curve before any input is inspected, so var3 must not be null.
        int var6 = var3.getByteLength();
        if(var2 < 1) {
            return false;
        } else {
            // The prefix is read as a signed byte, so bytes 0x80 and above are negative and end in
            // false.
            int var9 = var0[var1];
            if(var9 == 0) {
                // Both outputs receive the same shared EMPTY_BYTES instance. var2 is not checked
                // further, so any bytes after a zero prefix are ignored.
                var5[0] = var4[0] = EMPTY_BYTES;
                return true;
            } else if(var9 != 4 && var9 != 6 && var9 != 7) {
                if(var9 == 2 || var9 == 3) {
                    // A prefix 2 or 3 input must be exactly one prefix byte plus one field of the
                    // curve's width.
                    if(var2 - 1 != var6) {
                        return false;
                    }

                    if(var3.state == 24577) {
                        BigNum var13 = new BigNum();
                        BigNum var14 = new BigNum();
                        BigNum var15 = new BigNum();
                        BigNum var16 = new BigNum();
                        BigNum var12 = new BigNum();
                        // data is loaded at its natural size and then sets the word count that
                        // header, trailer and the encoded value are widened to through
                        // normalizeInto.
                        normalizeInto(var3.data, (BigNum)null, var13);
                        normalizeInto(var3.header, var13, var16);
                        normalizeInto(var3.trailer, var13, var12);
                        // After the check above, var2 - 1 equals the width, so this buffer holds
                        // exactly the first field.
                        byte[] var10 = new byte[var2 - 1];
                        System.arraycopy(var0, var1 + 1, var10, 0, var6);
                        normalizeInto(var10, var13, var14);
                        // var9 - 2 turns prefix 2 or 3 into 0 or 1 for FieldMath.verifyDecode,
                        // which fills var15 on success. A false result is passed straight back and
                        // neither output is written.
                        boolean var11 = FieldMath.verifyDecode(var9 - 2, var14, var16, var12, var13, var3.mode, var15);
                        if(!var11) {
                            return false;
                        }

                        // The second output is var15 written at the full width; the first output
                        // is a new width-sized copy of the input field.
                        var5[0] = FieldMath.toBytes(var15, var6);
                        var4[0] = new byte[var6];
                        System.arraycopy(var10, 0, var4[0], 0, var6);
                    } else {
                        // Any state other than 24577 or 24578 cannot decode this form and returns
                        // false.
                        if(var3.state != 24578) {
                            return false;
                        }

                        BigNum var13 = new BigNum();
                        BigNum var14 = new BigNum();
                        BigNum var15 = new BigNum();
                        BigNum var16 = new BigNum();
                        BigNum var12 = new BigNum();
                        normalizeInto(var3.data, (BigNum)null, var13);
                        normalizeInto(var3.header, var13, var16);
                        normalizeInto(var3.trailer, var13, var12);
                        byte[] var10 = new byte[var6];
                        System.arraycopy(var0, var1 + 1, var10, 0, var6);
                        normalizeInto(var10, var13, var14);
                        // Same steps as the 24577 branch, but the check runs through
                        // FieldMath.verifyDecodeAlt.
                        boolean var11 = FieldMath.verifyDecodeAlt(var9 - 2, var14, var16, var12, var13, var3.mode, var15);
                        if(!var11) {
                            return false;
                        }

                        var5[0] = FieldMath.toBytes(var15, var6);
                        var4[0] = new byte[var6];
                        System.arraycopy(var10, 0, var4[0], 0, var6);
                    }

                    return true;
                } else {
                    return false;
                }
            } else if((var2 & 1) != 1) {
                return false;
            } else if(var2 - 1 >>> 1 != var6) {
                return false;
            } else {
                // Copies into arrays the caller has already placed in var4[0] and var5[0], and
                // each must hold at least width bytes. The prefix 2 or 3 path allocates its own
                // outputs instead.
                System.arraycopy(var0, var1 + 1, var4[0], 0, var6);
                System.arraycopy(var0, var1 + var6 + 1, var5[0], 0, var6);
                return true;
            }
        }
    }

    /**
     * Loads var0 into var2. When a reference var1 is given, it sets var2's word count to var1's
     * and clears the words between the two lengths, so a shorter value reads as the same number
     * with leading zero words. With var1 null, the loaded length is kept.
     */
    public static void normalizeInto(byte[] var0, BigNum var1, BigNum var2) throws CodecException2 {
        BigNum.loadBytes(var0, 0, var0.length, var2);
        if(var1 != null) {
            int var3 = var2.length;

            while(var3 < var1.length) {
                var2.words[var3] = 0;
                ++var3;
            }

            var2.length = var1.length;
        }

    }

    /**
     * Converts hex text to bytes, left-padding with zero bytes up to var1 and never truncating. A
     * leading '0' is first added to text of odd length. Each pair of characters is parsed by
     * Base64Codec.parseHexInt and narrowed to a byte.
     */
    public static byte[] hexToBytes(String var0, int var1) {
        if((var0.length() & 1) != 0) {
            var0 = "0" + var0;
        }

        int var2 = var0.length() >>> 1;
        byte[] var3;
        int var4;
        // For "7" and var1 3: the text becomes "07" and var2 is 1. The array has 3 bytes, the
        // first two zero, and writing starts at index 2, giving {00, 00, 07}.
        if(var1 > var2) {
            var3 = new byte[var1];

            for(var4 = 0; var4 < var1 - var2; ++var4) {
                var3[var4] = 0;
            }
        } else {
            // Text at least as wide as var1 fills a new array from index 0; "0102" with var1 1
            // gives {01, 02}.
            var3 = new byte[var2];
            var4 = 0;
        }

        int var5 = 0;

        while(var5 < var0.length()) {
            int var6 = var5 + 2;
            String var7 = Base64Codec.substringRange(var0, var5, var6);
            int var8 = (int) Base64Codec.parseHexInt(var7);
            // The cast keeps the low eight bits, so parsed values 0x80 to 0xFF are stored as
            // negative bytes with the same bit pattern.
            var3[var4] = (byte)var8;
            ++var4;
            var5 = var6;
        }

        return var3;
    }

    /**
     * Equality that ignores leading zero bytes. The same reference, including two nulls, counts as
     * equal; exactly one null does not.
     */
    public static boolean bytesEqual(byte[] var0, byte[] var1) {
        if(var0 == var1) {
            return true;
        } else if(var0 != null && var1 != null) {
            // Stripping makes {0x00, 0x05} equal {0x05}, and it makes any all-zero array equal an
            // empty one, because both strip to length 0.
            var0 = stripLeadingZeros(var0);
            var1 = stripLeadingZeros(var1);
            return BufferHolder.contentEquals(var0, var1);
        } else {
            return false;
        }
    }
}
