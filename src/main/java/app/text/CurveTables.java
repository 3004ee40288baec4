/*
 * Lazily builds shared tables for curve point arithmetic over 16-word field elements: a base point
 * and unit element, a 448-entry chain of points, and a 64-entry window table along with the scalar
 * digits it derives. Each table uses double-checked locking on its own lock object and a volatile
 * field, so the unlocked check skips locking once a table exists. initFieldOps has to run first,
 * because buildPoints copies basePoint and buildWindowTable starts from unitElement.
 */
package app.text;

public class CurveTables {
    public static FieldContext fieldContext = new FieldContext();
    public static CurvePoint basePoint = new CurvePoint();
    public static FieldElement unitElement = new FieldElement();
    public static volatile CurvePoint[] pointTable;
    public static final int[] curveConstants = {1420278541, -595116691, 1916432554, -560775795, 1361693039, 1001465014, -2093622250};
    public static ScalarParams curveParams;
    public static int windowBits;
    public static int digitBits;
    public static int scalarBits;
    public static volatile WindowEntry[] windowTable;
    /**
     * Filled by buildWindowTable with 28 words: one 14-word half gets the low bn words and the
     * other the multiplyWords result, with the low bit of bn[0] choosing which half is which.
     */
    public static int[] scalarDigits;
    /**
     * Read without a lock by initFieldOps, so it is set to true only after the base point and
     * unitElement are filled.
     */
    public static volatile Boolean initialized = Boolean.valueOf(false);
    public static Object fieldLock = new Object();
    public static Object pointLock = new Object();
    public static Object windowLock = new Object();

    public static void initWindowTable() throws CodecException2 {
        // Null and empty both count as unbuilt; the check is repeated under windowLock because
        // another thread may have finished the table meanwhile.
        if (windowTable == null || windowTable.length == 0) {
            synchronized (windowLock) {
                if (windowTable == null || windowTable.length == 0) {
                    // These sizes give d = 8 * 4 * 14 = 448 bits, above the 446 minimum in
                    // buildWindowTable, and n = 8 << 3 = 64 entries.
                    windowBits = 8;
                    digitBits = 4;
                    scalarBits = 14;
                    windowTable = buildWindowTable(windowBits, digitBits, scalarBits);
                }
            }
        }
    }

    public static void initFieldOps() throws CodecException2 {
        if (!initialized.booleanValue()) {
            synchronized (fieldLock) {
                if (!initialized.booleanValue()) {
                    // The context is initialized before its keys and values are copied in: x and t
                    // from keys, y and w from values, and z set to one.
                    FieldMath.init(fieldContext);
                    FieldMath.set(basePoint.x, fieldContext.keys);
                    FieldMath.set(basePoint.y, fieldContext.values);
                    FieldMath.setOne(basePoint.z);
                    FieldMath.set(basePoint.t, fieldContext.keys);
                    FieldMath.set(basePoint.w, fieldContext.values);
                    FieldMath.set(unitElement, basePoint);
                    // Written last, so a thread that passes the unlocked check never sees a partly
                    // filled basePoint or unitElement.
                    initialized = true;
                }
            }
        }
    }

    /**
     * Returns pointTable if present, without locking; otherwise builds and returns a new 448-point
     * array, which only initPointTable stores.
     */
    public static CurvePoint[] buildPoints() throws CodecException2 {
        if (pointTable != null && pointTable.length != 0) {
            return pointTable;
        }
        CurvePoint point = new CurvePoint();
        FieldMath.set(point, basePoint);
        CurvePoint[] points = new CurvePoint[448];
        for (int i = 0; i < 448; i++) {
            points[i] = new CurvePoint();
        }
        FieldMath.set(points[0], point);
        // Each pass rewrites the running point with the same fixed run of squares, sums and
        // products and stores it, so entry i is the base point after i passes.
        for (int ix = 1; ix <= 447; ix++) {
            int[] t0 = new int[16];
            int[] t1 = new int[16];
            int[] t2 = new int[16];
            FieldMath.multiply(t2, point.x, point.x);
            FieldMath.multiply(t0, point.y, point.y);
            FieldMath.add(t1, t2, t0);
            FieldMath.add(point.t, point.y, point.x);
            FieldMath.multiply(point.w, point.t, point.t);
            FieldMath.subtract(point.t, point.w, t1);
            FieldMath.subtract(point.w, t0, t2);
            // x is free here, so it briefly holds z squared and z becomes twice that; x gets its
            // real value only once t0 and t are final.
            FieldMath.multiply(point.x, point.z, point.z);
            FieldMath.add(point.z, point.x, point.x);
            FieldMath.subtract(t0, point.z, t1);
            FieldMath.multiply(point.z, t1, t0);
            FieldMath.multiply(point.x, t0, point.t);
            FieldMath.multiply(point.y, t1, point.w);
            FieldMath.set(points[ix], point);
        }
        return points;
    }

    public static void initPointTable() throws CodecException2 {
        if (pointTable == null || pointTable.length == 0) {
            synchronized (pointLock) {
                if (pointTable == null || pointTable.length == 0) {
                    pointTable = buildPoints();
                }
            }
        }
    }

    public static void initCurveParams() {
        if (curveParams == null) {
            curveParams = new ScalarParams(14, 30, curveConstants.length, curveConstants);
        }
    }

    /**
     * Builds v << (c - 1) entries for v blocks of c digits spanning w steps each, and fills
     * scalarDigits; returns null when any size is below 1 or v * c * w is under 446.
     */
    public static WindowEntry[] buildWindowTable(int v, int c, int w) throws CodecException2 {
        if (v < 1 || c < 1 || w < 1) {
            return null;
        }
        int d = v * c * w;
        if (d < 446) {
            return null;
        }
        FieldElement v0 = new FieldElement();
        FieldElement v1 = new FieldElement();
        Accumulator accumulator = new Accumulator();
        int[] t = new int[16];
        if (curveParams == null) {
            initCurveParams();
        }
        // Starts from unitElement, so initFieldOps must already have run.
        FieldMath.copy(v0, unitElement);
        Accumulator[] powers = new Accumulator[c - 1];
        for (int i = 0; i < powers.length; i++) {
            powers[i] = new Accumulator();
        }
        int n = v << c - 1;
        int[][] tx = new int[n][];
        int[][] ty = new int[n][];
        WindowEntry[] table = new WindowEntry[n];
        for (int i2 = 0; i2 < n; i2++) {
            table[i2] = new WindowEntry();
        }
        for (int i3 = 0; i3 < n; i3++) {
            tx[i3] = new int[16];
            ty[i3] = new int[16];
        }
        int[] bits = new int[28];
        // With d = 448, digits = 448 / 32 + 1 = 15, which passes the 14-word minimum.
        int digits = (d / 32) + 1;
        if (digits < 14) {
            throw new CodecException2(ErrorMessages.formatTriple2(0, 18, 62));
        }
        int[] bn = new int[digits];
        for (int i4 = 0; i4 < bn.length; i4++) {
            bn[i4] = -1;
        }
        // Adds 1 << (d % 32) to the all-ones top word as unsigned values and keeps the low 32
        // bits; for d = 448 that is 0xFFFFFFFF + 1, so the word becomes 0.
        bn[bn.length - 1] = (int) ((((long) bn[bn.length - 1]) & 4294967295L) + ((1 << (d % 32)) & 4294967295L));
        FieldMath.addWords(bn, bn.length, 0, curveParams);
        // t1 and t2 are 0 and 14 in some order: an odd bn[0] puts the copied words in the upper
        // half of bits and the product in the lower half, an even one the reverse.
        int t1 = (bn[0] & 1) * 14;
        int t2 = (~bn[0] & 1) * 14;
        for (int i5 = 0; i5 <= 13; i5++) {
            bits[t1 + i5] = bn[i5];
        }
        FieldMath.multiplyWords(bits, t2, bn, 14, curveParams.words, curveParams.tagBits, -1);
        if (curveParams.ivBits > 0) {
            bits[(curveParams.keyBits + t2) - 1] = (int) ((((long) bits[(curveParams.keyBits + t2) - 1]) & 4294967295L) + ((1 << curveParams.ivBits) & 4294967295L));
        }
        scalarDigits = bits;
        for (int b = 0; b <= v - 1; b++) {
            for (int j = 0; j <= c - 1; j++) {
                if (j > 0) {
                    FieldMath.set(accumulator, v0);
                    FieldMath.set(v1, accumulator);
                } else {
                    FieldMath.copy(v1, v0);
                }
                // The last digit of the last block needs no further power, so the digit loop stops
                // right after v0 is copied into v1.
                if (j == c - 1 && b == v - 1) {
                    break;
                }
                FieldMath.init(v0);
                if (j < c - 1) {
                    FieldMath.set(powers[j], v0);
                }
                for (int i8 = 0; i8 <= w - 2; i8++) {
                    FieldMath.init(v0);
                }
            }
            // walk the combinations of the stored powers in Gray-code order
            for (int cc = 0; ; ) {
                int cg = cc >>> 1;
                cg ^= cc;
                // ccIdx is the last slot of block b, so XOR with cg stays inside that block; with
                // c = 4 and b = 1, ccIdx is 15 and the slots run from 15 down to 8.
                int ccIdx = ((b + 1) << (c - 1)) - 1;
                int ccIdx2 = ccIdx ^ cg;
                FieldMath.set(accumulator, v1);
                FieldMath.set(table[ccIdx2], accumulator.tree);
                FieldMath.set(tx[ccIdx2], accumulator.counts);
                if (cc >= (1 << (c - 1)) - 1) {
                    break;
                }
                cc++;
                // Consecutive Gray codes differ in one bit; lb isolates it and pos becomes its
                // index, for example cc going from 1 to 2 gives codes 1 and 3, lb 2, pos 1.
                int lb = (cc >>> 1) ^ cc ^ cg;
                int pos = 0;
                while (lb > 1) {
                    lb >>>= 1;
                    pos++;
                }
                // A bit set in the previous code means v1 is reset from powers[pos]; otherwise
                // powers[pos] is folded into v1 by the sequence below.
                if ((cg & (1 << pos)) > 0) {
                    FieldMath.set(v1, powers[pos]);
                } else {
                    Accumulator power = powers[pos];
                    int[] prod = new int[16];
                    // Products go to scratch and are copied back, as every multiply here writes to
                    // an array distinct from its inputs.
                    FieldMath.multiply(prod, v1.z, power.counts);
                    System.arraycopy(prod, 0, v1.z, 0, 16);
                    WindowEntry entry = power.tree;
                    int[] s0 = new int[16];
                    int[] s1 = new int[16];
                    FieldMath.subtract(s1, v1.y, v1.x);
                    FieldMath.multiply(s0, entry.counts, s1);
                    FieldMath.add(s1, v1.x, v1.y);
                    FieldMath.multiply(v1.y, entry.values, s1);
                    FieldMath.multiply(s1, v1.tb, v1.ta);
                    FieldMath.multiply(v1.x, entry.marks, s1);
                    FieldMath.add(v1.tb, s0, v1.y);
                    FieldMath.subtract(v1.ta, v1.y, s0);
                    FieldMath.add(v1.y, v1.x, v1.z);
                    FieldMath.subtract(s0, v1.z, v1.x);
                    FieldMath.multiply(v1.z, s0, v1.y);
                    FieldMath.multiply(v1.x, v1.y, v1.ta);
                    FieldMath.multiply(v1.y, s0, v1.tb);
                }
            }
        }
        // ty[i + 1] = ty[i] * tx[i] forms running products, so ty[i] holds the product of tx[0]
        // through tx[i - 1] and ty[0] then takes the product of all n.
        int[] temp = new int[16];
        if (n != 0) {
            if (n == 1) {
                FieldMath.copy(ty[0], tx[0]);
            } else {
                FieldMath.set(ty[1], tx[0]);
                for (int i9 = 1; i9 <= n - 2; i9++) {
                    FieldMath.multiply(ty[i9 + 1], ty[i9], tx[i9]);
                }
                FieldMath.multiply(ty[0], ty[n - 1], tx[n - 1]);
                FieldMath.copy(temp, ty[0]);
                System.arraycopy(temp, 0, ty[0], 0, 16);
                // Walking back, each ty[i] is multiplied by the running value in ty[0], and tx[i]
                // is then folded into ty[0] before the next lower index.
                for (int i11 = n - 1; i11 >= 1; i11--) {
                    FieldMath.multiply(temp, ty[i11], ty[0]);
                    System.arraycopy(temp, 0, ty[i11], 0, 16);
                    FieldMath.multiply(temp, ty[0], tx[i11]);
                    System.arraycopy(temp, 0, ty[0], 0, 16);
                }
            }
        }
        // Scales the values, counts and marks of each entry by its own factor ty[i], reducing each
        // result before storing it back.
        for (int i14 = 0; i14 < n; i14++) {
            FieldMath.multiply(t, table[i14].values, ty[i14]);
            FieldMath.reduce(t);
            System.arraycopy(t, 0, table[i14].values, 0, 16);
            FieldMath.multiply(t, table[i14].counts, ty[i14]);
            FieldMath.reduce(t);
            System.arraycopy(t, 0, table[i14].counts, 0, 16);
            FieldMath.multiply(t, table[i14].marks, ty[i14]);
            FieldMath.reduce(t);
            System.arraycopy(t, 0, table[i14].marks, 0, 16);
        }
        if (FieldMath.isZero(ty[0]) != 0) {
            throw new CodecException2(ErrorMessages.formatTriple2(18, 18, 61));
        }
        return table;
    }
}
