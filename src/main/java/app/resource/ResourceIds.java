/*
 * Supplies static data only, with no methods: int arrays of attribute ids, and small int constants
 * that are positions inside those arrays, so an id is read as array[position]. The two kinds take
 * effect differently. Each position constant is a compile-time constant that is copied into the
 * calling class when that class is compiled, while each array is built at class initialization and
 * shared as one instance by all readers. No type ties a position constant to its array, so a
 * position stays right only while its array keeps its length and order. Every non-empty array
 * lists its ids in strictly ascending order, and one id can sit at a different position in each
 * array that holds it.
 */
package app.resource;

//////////////////////////////////////////////////////////////////////////
//
// Holds the attribute id arrays of the app's styleables and the
// indices of single attributes within those arrays.
//
//////////////////////////////////////////////////////////////////////////

public final class ResourceIds {

	/**
	 * Each constant of this kind is a compile-time constant, so javac writes its value straight
	 * into every class that reads it; after a value changes here, each such class must be
	 * recompiled or it keeps the old number. The hex literal is an ordinary int: 0x15 is 21, so
	 * position 0x15 is valid only in an array of at least 22 entries. A shorter array fails with
	 * ArrayIndexOutOfBoundsException at run time, not at compile time.
	 */
	public static final int RES_A1 = 0x15;
	public static final int RES_A2 = 0x3;
	public static final int RES_A4 = 0x4;
	public static final int RES_A5 = 0x2;
	public static final int RES_A7 = 0x3;
	public static final int RES_A8 = 0x17;
	/**
	 * 0x1F is 31. From here the names ending in 9 climb by one per capital letter, RES_B9 at 0x20,
	 * RES_C9 at 0x21 and so on up to RES_Z9 at 0x38 (56), which only an array of at least 57
	 * entries can take. The climb goes on in lowercase at RES_aa with 0x39.
	 */
	public static final int RES_A9 = 0x1F;
	public static final int RES_B1 = 0x16;
	public static final int RES_B2 = 0x4;
	public static final int RES_B4 = 0x5;
	public static final int RES_B5 = 0x3;
	public static final int RES_B7 = 0x4;
	public static final int RES_B8 = 0x18;
	public static final int RES_B9 = 0x20;
	/**
	 * Zero is the first slot of an array. RES_D6, RES_E3, RES_F2 and many other names below also
	 * hold 0, and equal values mean equal positions, possibly in different arrays, not the same
	 * attribute. Java rejects two case labels with the same value, so two such constants cannot
	 * both label cases of one switch.
	 */
	public static final int RES_C0 = 0x0;
	public static final int RES_C1 = 0x17;
	public static final int RES_C2 = 0x5;
	public static final int RES_C4 = 0x6;
	public static final int RES_C5 = 0x4;
	public static final int RES_C7 = 0x5;
	public static final int RES_C8 = 0x19;
	public static final int RES_C9 = 0x21;
	public static final int RES_D0 = 0x1;
	public static final int RES_D1 = 0x18;
	public static final int RES_D2 = 0x6;
	public static final int RES_D4 = 0x7;
	public static final int RES_D6 = 0x0;
	public static final int RES_D7 = 0x6;
	/**
	 * Hex digits past 9 run from A for 10 to F for 15, so 0x1A is 1×16 + 10 = 26. That is the last
	 * valid slot of an array with exactly 27 entries, such as RES_IDS_F, and one past the end of
	 * any array of 26.
	 */
	public static final int RES_D8 = 0x1A;
	public static final int RES_D9 = 0x22;
	public static final int RES_E0 = 0x2;
	public static final int RES_E1 = 0x19;
	public static final int RES_E3 = 0x0;
	public static final int RES_E4 = 0x8;
	public static final int RES_E9 = 0x23;
	public static final int RES_F0 = 0x3;
	public static final int RES_F1 = 0x1A;
	public static final int RES_F2 = 0x0;
	public static final int RES_F3 = 0x1;
	public static final int RES_F4 = 0x9;
	public static final int RES_F8 = 0x0;
	public static final int RES_F9 = 0x24;
	/**
	 * The single-letter names start here at 0 and rise by one per letter, RES_H at 1, RES_I at 2,
	 * up to RES_Z at 0x13 (19). All twenty positions fit together only in an array of at least 20
	 * entries.
	 */
	public static final int RES_G = 0x0;
	public static final int RES_G0 = 0x4;
	public static final int RES_G1 = 0x1B;
	public static final int RES_G2 = 0x1;
	public static final int RES_G3 = 0x2;
	public static final int RES_G8 = 0x1;
	public static final int RES_G9 = 0x25;
	public static final int RES_H = 0x1;
	public static final int RES_H0 = 0x5;
	public static final int RES_H1 = 0x1C;
	public static final int RES_H3 = 0x3;
	public static final int RES_H4 = 0x0;
	public static final int RES_H7 = 0x0;
	public static final int RES_H8 = 0x2;
	public static final int RES_H9 = 0x26;
	public static final int RES_I = 0x2;
	public static final int RES_I0 = 0x6;
	public static final int RES_I1 = 0x1D;
	public static final int RES_I2 = 0x0;
	public static final int RES_I3 = 0x4;
	public static final int RES_I4 = 0x1;
	public static final int RES_I6 = 0x0;
	public static final int RES_I7 = 0x1;
	public static final int RES_I8 = 0x3;
	public static final int RES_I9 = 0x27;
	public static final int RES_J = 0x3;
	public static final int RES_J0 = 0x7;
	public static final int RES_J1 = 0x1E;
	public static final int RES_J2 = 0x1;
	public static final int RES_J3 = 0x5;
	public static final int RES_J4 = 0x2;
	public static final int RES_J7 = 0x2;
	public static final int RES_J8 = 0x4;
	public static final int RES_J9 = 0x28;
	public static final int RES_K = 0x4;
	public static final int RES_K0 = 0x8;
	public static final int RES_K1 = 0x1F;
	public static final int RES_K2 = 0x2;
	public static final int RES_K3 = 0x6;
	public static final int RES_K4 = 0x3;
	public static final int RES_K6 = 0x0;
	public static final int RES_K7 = 0x3;
	public static final int RES_K8 = 0x5;
	public static final int RES_K9 = 0x29;
	public static final int RES_L = 0x5;
	public static final int RES_L0 = 0x9;
	public static final int RES_L1 = 0x20;
	public static final int RES_L2 = 0x3;
	public static final int RES_L4 = 0x4;
	public static final int RES_L7 = 0x4;
	public static final int RES_L8 = 0x6;
	public static final int RES_L9 = 0x2A;
	public static final int RES_M = 0x6;
	public static final int RES_M0 = 0xA;
	public static final int RES_M1 = 0x21;
	public static final int RES_M2 = 0x4;
	public static final int RES_M3 = 0x0;
	public static final int RES_M4 = 0x5;
	public static final int RES_M6 = 0x0;
	public static final int RES_M7 = 0x5;
	public static final int RES_M8 = 0x7;
	public static final int RES_M9 = 0x2B;
	public static final int RES_N = 0x7;
	public static final int RES_N0 = 0xB;
	public static final int RES_N1 = 0x22;
	public static final int RES_N2 = 0x5;
	public static final int RES_N3 = 0x1;
	public static final int RES_N4 = 0x6;
	public static final int RES_N6 = 0x1;
	public static final int RES_N7 = 0x6;
	public static final int RES_N8 = 0x8;
	public static final int RES_N9 = 0x2C;
	public static final int RES_O = 0x8;
	public static final int RES_O0 = 0xC;
	public static final int RES_O1 = 0x23;
	public static final int RES_O2 = 0x6;
	public static final int RES_O3 = 0x2;
	public static final int RES_O4 = 0x7;
	public static final int RES_O6 = 0x2;
	public static final int RES_O7 = 0x7;
	public static final int RES_O8 = 0x9;
	public static final int RES_O9 = 0x2D;
	public static final int RES_P = 0x9;
	public static final int RES_P0 = 0xD;
	public static final int RES_P1 = 0x24;
	public static final int RES_P2 = 0x7;
	public static final int RES_P3 = 0x3;
	public static final int RES_P4 = 0xB;
	public static final int RES_P6 = 0x3;
	public static final int RES_P7 = 0x8;
	public static final int RES_P8 = 0xA;
	public static final int RES_P9 = 0x2E;
	public static final int RES_Q = 0xA;
	public static final int RES_Q0 = 0xE;
	public static final int RES_Q1 = 0x25;
	/**
	 * RES_Q2 is 0xF (15) although RES_P2 just before it is 0x7. Names that sort side by side need
	 * not hold neighbouring values, so never work out one position by adding to another; read each
	 * constant by its name.
	 */
	public static final int RES_Q2 = 0xF;
	public static final int RES_Q3 = 0x4;
	public static final int RES_Q4 = 0xC;
	public static final int RES_Q5 = 0x1;
	public static final int RES_Q6 = 0x4;
	public static final int RES_Q7 = 0x9;
	public static final int RES_Q8 = 0xC;
	public static final int RES_Q9 = 0x2F;
	public static final int RES_R = 0xB;
	public static final int RES_R0 = 0xF;
	/**
	 * RES_R1 is 0x27 (39) while RES_Q1 is 0x25 (37). Counting letters from RES_A1 at 0x15 would
	 * give 38 here, not the 39 the code holds, since 0x26 has no name in this run.
	 */
	public static final int RES_R1 = 0x27;
	public static final int RES_R2 = 0x10;
	public static final int RES_R3 = 0x5;
	public static final int RES_R5 = 0x2;
	public static final int RES_R6 = 0x5;
	public static final int RES_R8 = 0xE;
	public static final int RES_R9 = 0x30;
	public static final int RES_S = 0xC;
	public static final int RES_S0 = 0x10;
	public static final int RES_S1 = 0x28;
	public static final int RES_S2 = 0x11;
	public static final int RES_S3 = 0x6;
	public static final int RES_S4 = 0x0;
	public static final int RES_S5 = 0x3;
	public static final int RES_S6 = 0x6;
	public static final int RES_S9 = 0x31;
	public static final int RES_T = 0xD;
	public static final int RES_T0 = 0x11;
	public static final int RES_T1 = 0x29;
	public static final int RES_T2 = 0x12;
	public static final int RES_T3 = 0x7;
	public static final int RES_T4 = 0x1;
	public static final int RES_T5 = 0x4;
	public static final int RES_T6 = 0x7;
	public static final int RES_T8 = 0x0;
	public static final int RES_T9 = 0x32;
	public static final int RES_U = 0xE;
	public static final int RES_U0 = 0x12;
	public static final int RES_U2 = 0x13;
	public static final int RES_U3 = 0x8;
	public static final int RES_U4 = 0x2;
	public static final int RES_U5 = 0x5;
	public static final int RES_U6 = 0x8;
	public static final int RES_U9 = 0x33;
	public static final int RES_V = 0xF;
	public static final int RES_V0 = 0x13;
	/**
	 * The run of names ending in 1 reaches 0x29 (41) at RES_T1 and starts over at 0 here, so
	 * neither the letter nor the digit in a name bounds its value.
	 */
	public static final int RES_V1 = 0x0;
	public static final int RES_V2 = 0x16;
	public static final int RES_V3 = 0x9;
	public static final int RES_V4 = 0x3;
	public static final int RES_V5 = 0x6;
	public static final int RES_V6 = 0x9;
	public static final int RES_V8 = 0x0;
	public static final int RES_V9 = 0x34;
	public static final int RES_W = 0x10;
	public static final int RES_W0 = 0x14;
	public static final int RES_W1 = 0x1;
	public static final int RES_W2 = 0x17;
	public static final int RES_W3 = 0xA;
	public static final int RES_W4 = 0x4;
	public static final int RES_W5 = 0x7;
	public static final int RES_W6 = 0xA;
	public static final int RES_W8 = 0x1;
	public static final int RES_W9 = 0x35;
	public static final int RES_X = 0x11;
	public static final int RES_X0 = 0x15;
	public static final int RES_X1 = 0x2;
	public static final int RES_X3 = 0xB;
	public static final int RES_X4 = 0x6;
	public static final int RES_X5 = 0x8;
	public static final int RES_X6 = 0xB;
	public static final int RES_X8 = 0x2;
	public static final int RES_X9 = 0x36;
	public static final int RES_Y = 0x12;
	/**
	 * RES_Y0 is 0x17 (23), although RES_X0 before it is 0x15 (21) and the names from RES_C0 to
	 * RES_X0 climb by one from 0. Values also repeat across runs, since RES_A8 and RES_C1 hold
	 * 0x17 too.
	 */
	public static final int RES_Y0 = 0x17;
	public static final int RES_Y1 = 0x3;
	public static final int RES_Y2 = 0x0;
	public static final int RES_Y3 = 0xC;
	public static final int RES_Y4 = 0x7;
	public static final int RES_Y5 = 0x9;
	public static final int RES_Y6 = 0xC;
	public static final int RES_Y8 = 0x3;
	public static final int RES_Y9 = 0x37;
	public static final int RES_Z = 0x13;
	public static final int RES_Z1 = 0x4;
	public static final int RES_Z3 = 0xD;
	public static final int RES_Z4 = 0x8;
	public static final int RES_Z5 = 0xA;
	public static final int RES_Z7 = 0x0;
	public static final int RES_Z8 = 0x4;
	public static final int RES_Z9 = 0x38;
	public static final int RES_a0 = 0x14;
	public static final int RES_a2 = 0x5;
	public static final int RES_a3 = 0x0;
	public static final int RES_a4 = 0xE;
	public static final int RES_a5 = 0x9;
	public static final int RES_a6 = 0xB;
	public static final int RES_a7 = 0x0;
	public static final int RES_a8 = 0x1;
	public static final int RES_a9 = 0x5;
	/**
	 * RES_aa at 0x39 (57) carries on the run from RES_A9 through RES_Z9. It is followed by RES_ba
	 * to RES_ea, which end at 0x3D (61), and a position this high fits only the largest arrays,
	 * such as RES_IDS_E with 127 entries.
	 */
	public static final int RES_aa = 0x39;
	public static final int RES_b0 = 0x15;
	public static final int RES_b2 = 0x6;
	public static final int RES_b3 = 0x1;
	public static final int RES_b4 = 0xF;
	public static final int RES_b5 = 0xA;
	public static final int RES_b6 = 0xC;
	public static final int RES_b7 = 0x3;
	public static final int RES_b8 = 0x2;
	public static final int RES_b9 = 0x6;
	public static final int RES_ba = 0x3A;
	public static final int RES_c0 = 0x16;
	public static final int RES_c1 = 0x3;
	public static final int RES_c4 = 0x10;
	public static final int RES_c6 = 0xD;
	public static final int RES_c7 = 0x4;
	public static final int RES_c9 = 0x7;
	public static final int RES_ca = 0x3B;
	public static final int RES_d0 = 0x17;
	public static final int RES_d4 = 0x13;
	public static final int RES_d6 = 0xE;
	public static final int RES_d7 = 0x7;
	public static final int RES_d8 = 0x0;
	public static final int RES_d9 = 0x8;
	public static final int RES_da = 0x3C;
	public static final int RES_e0 = 0x18;
	public static final int RES_e2 = 0x0;
	public static final int RES_e4 = 0x14;
	public static final int RES_e6 = 0xF;
	public static final int RES_e7 = 0x8;
	public static final int RES_e8 = 0x1;
	public static final int RES_e9 = 0x9;
	public static final int RES_ea = 0x3D;
	public static final int RES_f0 = 0x19;
	public static final int RES_f1 = 0x0;
	public static final int RES_f2 = 0x1;
	public static final int RES_f3 = 0x0;
	public static final int RES_f4 = 0x15;
	public static final int RES_f5 = 0x0;
	public static final int RES_f6 = 0x10;
	public static final int RES_f7 = 0x9;
	public static final int RES_f8 = 0x2;
	public static final int RES_f9 = 0xA;
	/**
	 * RES_fa jumps to 0x40 (64) from 0x3D at RES_ea, so 0x3E and 0x3F have no name in this run.
	 * From RES_fa the run climbs by one again, up to RES_oa at 0x49.
	 */
	public static final int RES_fa = 0x40;
	public static final int RES_g0 = 0x1A;
	public static final int RES_g1 = 0x1;
	public static final int RES_g3 = 0x1;
	public static final int RES_g5 = 0x1;
	public static final int RES_g6 = 0x11;
	public static final int RES_g7 = 0xA;
	public static final int RES_g8 = 0x3;
	public static final int RES_g9 = 0xB;
	public static final int RES_ga = 0x41;
	public static final int RES_h1 = 0x2;
	public static final int RES_h2 = 0x0;
	public static final int RES_h3 = 0x2;
	public static final int RES_h4 = 0x0;
	public static final int RES_h6 = 0x12;
	public static final int RES_h7 = 0xB;
	public static final int RES_h8 = 0x4;
	public static final int RES_h9 = 0xC;
	public static final int RES_ha = 0x42;
	public static final int RES_i1 = 0x3;
	public static final int RES_i2 = 0x1;
	public static final int RES_i4 = 0x1;
	public static final int RES_i5 = 0x0;
	public static final int RES_i6 = 0x13;
	public static final int RES_i7 = 0x10;
	public static final int RES_i8 = 0x5;
	public static final int RES_i9 = 0xD;
	public static final int RES_ia = 0x43;
	public static final int RES_j0 = 0x0;
	public static final int RES_j1 = 0x4;
	public static final int RES_j2 = 0x2;
	public static final int RES_j4 = 0x2;
	public static final int RES_j5 = 0x1;
	public static final int RES_j6 = 0x14;
	public static final int RES_j7 = 0x11;
	public static final int RES_j8 = 0x6;
	public static final int RES_j9 = 0xE;
	public static final int RES_ja = 0x44;
	public static final int RES_k0 = 0x1;
	public static final int RES_k1 = 0x5;
	public static final int RES_k4 = 0x3;
	public static final int RES_k6 = 0x15;
	public static final int RES_k7 = 0x18;
	public static final int RES_k8 = 0x7;
	public static final int RES_k9 = 0xF;
	public static final int RES_ka = 0x45;
	public static final int RES_l = 0x0;
	public static final int RES_l0 = 0x2;
	public static final int RES_l1 = 0x6;
	public static final int RES_l6 = 0x16;
	public static final int RES_l7 = 0x1B;
	public static final int RES_l8 = 0x8;
	public static final int RES_l9 = 0x10;
	public static final int RES_la = 0x46;
	public static final int RES_m = 0x1;
	public static final int RES_m0 = 0x3;
	public static final int RES_m1 = 0x7;
	public static final int RES_m4 = 0x1;
	public static final int RES_m5 = 0x0;
	public static final int RES_m6 = 0x17;
	public static final int RES_m8 = 0x9;
	public static final int RES_m9 = 0x11;
	public static final int RES_ma = 0x47;
	public static final int RES_n = 0x2;
	public static final int RES_n0 = 0x4;
	public static final int RES_n1 = 0x8;
	public static final int RES_n4 = 0x2;
	public static final int RES_n5 = 0x1;
	public static final int RES_n6 = 0x18;
	public static final int RES_n7 = 0x0;
	public static final int RES_n8 = 0xA;
	public static final int RES_n9 = 0x12;
	public static final int RES_na = 0x48;
	public static final int RES_o = 0x3;
	public static final int RES_o0 = 0x5;
	public static final int RES_o1 = 0x9;
	public static final int RES_o3 = 0x3;
	public static final int RES_o4 = 0x3;
	public static final int RES_o5 = 0x2;
	public static final int RES_o6 = 0x19;
	public static final int RES_o7 = 0x1;
	public static final int RES_o8 = 0xB;
	public static final int RES_o9 = 0x13;
	/**
	 * 0x49 is 73, the largest position any constant here holds, and it needs an array of at least
	 * 74 entries. RES_IDS_U8 has exactly 74, so 73 is its last slot, while RES_IDS_w3 with 76,
	 * RES_IDS_p2 with 115, RES_IDS_o2 with 124 and RES_IDS_E with 127 also accept it.
	 */
	public static final int RES_oa = 0x49;
	public static final int RES_p = 0x4;
	public static final int RES_p0 = 0x6;
	public static final int RES_p1 = 0xA;
	public static final int RES_p3 = 0x4;
	public static final int RES_p4 = 0x4;
	public static final int RES_p6 = 0x1A;
	public static final int RES_p7 = 0x2;
	public static final int RES_p8 = 0xC;
	public static final int RES_p9 = 0x14;
	public static final int RES_q = 0x5;
	public static final int RES_q0 = 0x7;
	public static final int RES_q1 = 0xB;
	public static final int RES_q3 = 0x5;
	public static final int RES_q4 = 0x5;
	public static final int RES_q5 = 0x0;
	public static final int RES_q6 = 0x1B;
	public static final int RES_q7 = 0x3;
	public static final int RES_q8 = 0xD;
	public static final int RES_q9 = 0x15;
	/**
	 * After RES_oa at 0x49 this lowercase run starts again at 0, with RES_ra at 1 and RES_sa at 2.
	 * These three positions fit even a three-entry array, unlike the positions just before them.
	 */
	public static final int RES_qa = 0x0;
	public static final int RES_r = 0x6;
	public static final int RES_r0 = 0x8;
	public static final int RES_r1 = 0xC;
	public static final int RES_r4 = 0x7;
	public static final int RES_r5 = 0x1;
	public static final int RES_r6 = 0x1C;
	public static final int RES_r7 = 0x4;
	public static final int RES_r8 = 0xE;
	public static final int RES_r9 = 0x16;
	public static final int RES_ra = 0x1;
	public static final int RES_s = 0x7;
	public static final int RES_s0 = 0x9;
	public static final int RES_s1 = 0xD;
	public static final int RES_s4 = 0x8;
	public static final int RES_s5 = 0x2;
	/**
	 * RES_s6 is 0x1F (31) where RES_r6 is 0x1C (28). From RES_s6 on, the names ending in 6 climb
	 * by one again, up to RES_w6 at 0x23 (35).
	 */
	public static final int RES_s6 = 0x1F;
	public static final int RES_s7 = 0x5;
	public static final int RES_s8 = 0xF;
	public static final int RES_s9 = 0x17;
	public static final int RES_sa = 0x2;
	public static final int RES_t = 0x8;
	public static final int RES_t0 = 0xA;
	public static final int RES_t1 = 0xE;
	public static final int RES_t4 = 0x9;
	public static final int RES_t6 = 0x20;
	public static final int RES_t7 = 0x6;
	public static final int RES_t8 = 0x10;
	public static final int RES_t9 = 0x18;
	public static final int RES_u0 = 0xB;
	public static final int RES_u1 = 0xF;
	public static final int RES_u4 = 0xA;
	public static final int RES_u5 = 0x0;
	public static final int RES_u6 = 0x21;
	public static final int RES_u7 = 0x7;
	public static final int RES_u8 = 0x11;
	public static final int RES_u9 = 0x19;
	public static final int RES_v0 = 0xC;
	public static final int RES_v1 = 0x10;
	public static final int RES_v5 = 0x1;
	public static final int RES_v6 = 0x22;
	public static final int RES_v7 = 0x8;
	public static final int RES_v8 = 0x12;
	public static final int RES_v9 = 0x1A;
	public static final int RES_w = 0x0;
	public static final int RES_w0 = 0xD;
	public static final int RES_w1 = 0x11;
	public static final int RES_w4 = 0x0;
	public static final int RES_w5 = 0x2;
	public static final int RES_w6 = 0x23;
	public static final int RES_w7 = 0x9;
	public static final int RES_w8 = 0x13;
	public static final int RES_w9 = 0x1B;
	public static final int RES_x = 0x1;
	public static final int RES_x0 = 0xE;
	public static final int RES_x1 = 0x12;
	public static final int RES_x4 = 0x1;
	public static final int RES_x8 = 0x14;
	public static final int RES_x9 = 0x1C;
	public static final int RES_y = 0x2;
	public static final int RES_y0 = 0xF;
	public static final int RES_y1 = 0x13;
	public static final int RES_y2 = 0x0;
	public static final int RES_y4 = 0x2;
	public static final int RES_y5 = 0x0;
	public static final int RES_y8 = 0x15;
	public static final int RES_y9 = 0x1D;
	public static final int RES_z0 = 0x10;
	public static final int RES_z1 = 0x14;
	public static final int RES_z2 = 0x2;
	public static final int RES_z4 = 0x3;
	public static final int RES_z5 = 0x1;
	public static final int RES_z7 = 0x2;
	public static final int RES_z8 = 0x16;
	/**
	 * Last position constant. The arrays below are not compile-time constants, so callers read
	 * them through the field at run time and see edits without recompiling. If an id is inserted
	 * into an array, every later position in it shifts by one, so the matching constants, and
	 * every class compiled against their old values, must be updated together.
	 */
	public static final int RES_z9 = 0x1E;

	// Attribute id arrays of the styleables
	public static final int RES_IDS_a[] = new int[] { 2130968659, 2130968666, 2130968667, 2130968907, 2130968908, 2130968909, 2130968910, 2130968911,
			2130968912, 2130968953, 2130968985, 2130968986, 2130969021, 2130969170, 2130969178, 2130969184,
			2130969185, 2130969189, 2130969209, 2130969233, 2130969361, 2130969497, 2130969558, 2130969577,
			2130969578, 2130969722, 2130969726, 2130969868, 2130969882 };
	/**
	 * One-element array, so 0 is its only valid position. Brackets after the field name declare
	 * the same int[] type as brackets after int. final stops the field from being reassigned but
	 * does not stop its elements from being written, and every reader shares this one instance, so
	 * a write to an element is seen by all of them.
	 */
	public static final int RES_IDS_b[] = new int[] { 16842931 };
	/**
	 * The id 16843071 held here also sits at position 0 of RES_IDS_b1 and at position 11 of
	 * RES_IDS_o2, so a position only means something together with the array it was made for.
	 */
	public static final int RES_IDS_c[] = new int[] { 16843071 };
	/**
	 * Length 0: a loop over it runs zero times, and any index, even 0, throws
	 * ArrayIndexOutOfBoundsException, so no position constant can be used with this array.
	 */
	public static final int RES_IDS_d[] = new int[] {  };
	/**
	 * Its first two ids equal positions 0 and 1 of RES_IDS_a, but at position 2 the arrays part
	 * ways (2130968822 here, 2130968667 there). A shared prefix does not make their positions
	 * interchangeable.
	 */
	public static final int RES_IDS_e[] = new int[] { 2130968659, 2130968666, 2130968822, 2130969170, 2130969726, 2130969882 };
	/**
	 * Because the ids are sorted, Arrays.binarySearch works on this array. Searching for
	 * 2130969215 returns 1, and searching for 2130969100, which lies between the two entries,
	 * returns -2, that is -(insertion point 1) - 1. If the order is broken, the search result is
	 * undefined.
	 */
	public static final int RES_IDS_f[] = new int[] { 2130969057, 2130969215 };
	/**
	 * Eight entries, so positions 0 through 7 are valid; a position of 0x8 or higher, which
	 * several constants above hold, throws on this array.
	 */
	public static final int RES_IDS_g[] = new int[] { 16842994, 2130968734, 2130968737, 2130969349, 2130969350, 2130969492, 2130969652, 2130969660 };
	public static final int RES_IDS_h[] = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static final int RES_IDS_i[] = new int[] { 16842960, 16843161 };
	/**
	 * 16843161 sits at position 1 in RES_IDS_i but at position 0 both here and in RES_IDS_U7, so
	 * one id can need a different position constant in each array that contains it.
	 */
	public static final int RES_IDS_j[] = new int[] { 16843161, 16843849, 16843850, 16843851 };
	/**
	 * Nine entries. Where an array holds ids from both groups, ascending order puts every id under
	 * 17,000,000 ahead of every id above 2,130,000,000; here the first group fills positions 0 to
	 * 2 and the second fills 3 to 8.
	 */
	public static final int RES_IDS_k[] = new int[] { 16842964, 16843919, 16844096, 2130969021, 2130969058, 2130969338, 2130969339, 2130969340,
			2130969710 };
	public static final int RES_IDS_u[] = new int[] { 2130969701, 2130969702, 2130969706, 2130969707 };
	public static final int RES_IDS_v[] = new int[] { 2130969334, 2130969335, 2130969336 };
	/**
	 * A second empty array, distinct from RES_IDS_d: RES_IDS_d == RES_IDS_z is false while
	 * Arrays.equals(RES_IDS_d, RES_IDS_z) is true. Neither array accepts any position.
	 */
	public static final int RES_IDS_z[] = new int[] {  };
	public static final int RES_IDS_A[] = new int[] { 16843033, 2130969689, 2130969865, 2130969866 };
	public static final int RES_IDS_B[] = new int[] { 16843074, 2130969859, 2130969860, 2130969861 };
	public static final int RES_IDS_C[] = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
	public static final int RES_IDS_D[] = new int[] { 16842804, 2130968652, 2130968653, 2130968654, 2130968655, 2130968656, 2130968999, 2130969000,
			2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969025, 2130969109,
			2130969145, 2130969154, 2130969262, 2130969342, 2130969776, 2130969831 };
	/**
	 * 127 entries, positions 0 through 126. The ids are not one unbroken block: positions 2 to 14
	 * hold 2130968579 to 2130968591, but position 15 holds 2130968593. A position therefore equals
	 * id minus 2130968577 only up to 14, and later positions must be looked up.
	 */
	public static final int RES_IDS_E[] = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
			2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
			2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
			2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
			2130968610, 2130968611, 2130968617, 2130968624, 2130968625, 2130968626, 2130968627, 2130968650,
			2130968707, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968739, 2130968740,
			2130968768, 2130968779, 2130968835, 2130968836, 2130968837, 2130968839, 2130968840, 2130968841,
			2130968842, 2130968867, 2130968869, 2130968891, 2130968922, 2130968976, 2130968981, 2130968982,
			2130968988, 2130968993, 2130969012, 2130969013, 2130969017, 2130969018, 2130969020, 2130969184,
			2130969203, 2130969345, 2130969346, 2130969347, 2130969348, 2130969351, 2130969352, 2130969353,
			2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969528, 2130969529,
			2130969530, 2130969557, 2130969559, 2130969585, 2130969588, 2130969589, 2130969590, 2130969617,
			2130969622, 2130969624, 2130969625, 2130969677, 2130969678, 2130969738, 2130969799, 2130969801,
			2130969802, 2130969803, 2130969805, 2130969806, 2130969807, 2130969808, 2130969819, 2130969820,
			2130969886, 2130969887, 2130969889, 2130969890, 2130969929, 2130969944, 2130969945, 2130969946,
			2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953 };
	public static final int RES_IDS_F[] = new int[] { 2130968648, 2130968660, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968676,
			2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684,
			2130968685, 2130968686, 2130969186, 2130969187, 2130969261, 2130969421, 2130969425, 2130969505,
			2130969507, 2130969927, 2130969928 };
	public static final int RES_IDS_h0[] = new int[] { 16843065, 2130969175, 2130969210, 2130969436, 2130969644, 2130969646, 2130969898, 2130969901,
			2130969906 };
	public static final int RES_IDS_i0[] = new int[] { 2130968622, 2130968668, 2130969021, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
			2130969081, 2130969082, 2130969179, 2130969430, 2130969496, 2130969520, 2130969522, 2130969523,
			2130969600 };
	public static final int RES_IDS_A0[] = new int[] { 16843072, 2130968897, 2130969227, 2130969629, 2130969637 };
	public static final int RES_IDS_B0[] = new int[] { 16843039, 16843040, 16843840, 2130968668, 2130968693, 2130968694, 2130968695, 2130968696,
			2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969162, 2130969366, 2130969367,
			2130969368, 2130969520, 2130969522, 2130969523, 2130969527, 2130969629, 2130969637, 2130969643 };
	public static final int RES_IDS_Z0[] = new int[] { 2130968631 };
	public static final int RES_IDS_a1[] = new int[] { 2130969584, 2130969641 };
	public static final int RES_IDS_b1[] = new int[] { 16843071, 16843072, 2130968744, 2130968745, 2130968746, 2130968748, 2130968749, 2130968750,
			2130968913, 2130968914, 2130968916, 2130968917, 2130968919 };
	public static final int RES_IDS_d1[] = new int[] { 16843016, 2130968765, 2130968766, 2130968767 };
	/**
	 * 42 entries, so the last valid position is 41, which is 0x29. Its first seven ids, at
	 * positions 0 to 6, come from the group under 17,000,000.
	 */
	public static final int RES_IDS_e1[] = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968771, 2130968772,
			2130968776, 2130968777, 2130968780, 2130968781, 2130968782, 2130968784, 2130968785, 2130968786,
			2130968787, 2130968788, 2130968789, 2130968790, 2130968795, 2130968796, 2130968797, 2130968799,
			2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130969042,
			2130969176, 2130969190, 2130969195, 2130969603, 2130969629, 2130969637, 2130969648, 2130969821,
			2130969836 };
	public static final int RES_IDS_U1[] = new int[] { 2130968770, 2130968791, 2130968792, 2130968793, 2130969626, 2130969661, 2130969663 };
	public static final int RES_IDS_c2[] = new int[] { 2130969211, 2130969213, 2130969214 };
	public static final int RES_IDS_d2[] = new int[] { 2130968811, 2130968814 };
	public static final int RES_IDS_g2[] = new int[] { 2130968812, 2130969399, 2130969627 };
	public static final int RES_IDS_k2[] = new int[] { 2130968826, 2130968827, 2130968828, 2130968920, 2130969060, 2130969061, 2130969062, 2130969063,
			2130969064, 2130969065, 2130969066, 2130969067, 2130969075, 2130969156, 2130969424, 2130969611,
			2130969613, 2130969711, 2130969868, 2130969870, 2130969871, 2130969878, 2130969881, 2130969885 };
	public static final int RES_IDS_l2[] = new int[] { 2130969272, 2130969273 };
	public static final int RES_IDS_m2[] = new int[] { 16843173, 16843551, 16844359, 2130968632, 2130969257 };
	public static final int RES_IDS_n2[] = new int[] { 16843015, 2130968731, 2130968741, 2130968742 };
	/**
	 * 124 entries, positions 0 through 123. It shares a long stretch of ids with RES_IDS_p2 and
	 * RES_IDS_r2, but each of the three places that stretch at its own offset.
	 */
	public static final int RES_IDS_o2[] = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968639,
			2130968688, 2130968689, 2130968690, 2130968763, 2130968902, 2130968903, 2130968998, 2130969125,
			2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
			2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140, 2130969141, 2130969142,
			2130969143, 2130969166, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
			2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
			2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
			2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
			2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
			2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
			2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328,
			2130969329, 2130969332, 2130969337, 2130969486, 2130969487, 2130969536, 2130969544, 2130969550,
			2130969579, 2130969580, 2130969581, 2130969909, 2130969911, 2130969913, 2130969934 };
	/**
	 * 115 entries, positions 0 through 114. Even the last ids of this array and RES_IDS_o2 sit at
	 * different positions: 2130969337 is position 114 here but 111 in RES_IDS_o2.
	 */
	public static final int RES_IDS_p2[] = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
			16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
			2130968763, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968899, 2130968902,
			2130968903, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131,
			2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969139, 2130969140,
			2130969141, 2130969142, 2130969143, 2130969166, 2130969266, 2130969274, 2130969275, 2130969276,
			2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
			2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
			2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
			2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
			2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
			2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
			2130969326, 2130969327, 2130969328, 2130969329, 2130969332, 2130969333, 2130969337 };
	public static final int RES_IDS_q2[] = new int[] { 2130968905, 2130969549 };
	/**
	 * 2130969125 sits at position 36 in RES_IDS_o2, 37 in RES_IDS_p2 and 40 here, because each
	 * array has a different number of ids ahead of it. A position constant made for one of these
	 * arrays reads a different id from the others.
	 */
	public static final int RES_IDS_r2[] = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968636, 2130968639, 2130968688, 2130968689, 2130968690, 2130968763, 2130968898, 2130968902,
			2130968903, 2130968974, 2130968998, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129,
			2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
			2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969166, 2130969274, 2130969275,
			2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283,
			2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
			2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
			2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
			2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969316, 2130969317,
			2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326,
			2130969327, 2130969328, 2130969329, 2130969332, 2130969337, 2130969486, 2130969487, 2130969536,
			2130969544, 2130969550, 2130969581, 2130969911, 2130969913 };
	public static final int RES_IDS_s2[] = new int[] { 2130969256, 2130969709 };
	public static final int RES_IDS_t2[] = new int[] { 16842931, 2130969269, 2130969270, 2130969271, 2130969320, 2130969330, 2130969331 };
	public static final int RES_IDS_u2[] = new int[] { 2130968647, 2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968954,
			2130968955, 2130968956, 2130969432 };
	public static final int RES_IDS_v2[] = new int[] { 2130968645, 2130968646, 2130968687, 2130968834, 2130969003, 2130969161, 2130969676, 2130969843 };
	/**
	 * Its single id, 2130969021, is at position 0 here, 2 in RES_IDS_i0, 3 in RES_IDS_k and 12 in
	 * RES_IDS_a.
	 */
	public static final int RES_IDS_w2[] = new int[] { 2130969021 };
	public static final int RES_IDS_x2[] = new int[] { 2130968825, 2130969021, 2130969068, 2130969069, 2130969176, 2130969648, 2130969653 };
	public static final int RES_IDS_E2[] = new int[] { 2130968691, 2130968692 };
	/**
	 * 24 entries, so positions 0x0 to 0x17 (23) are valid and 0x18 (24) or higher throws.
	 */
	public static final int RES_IDS_H2[] = new int[] { 16842766, 2130968668, 2130968669, 2130968706, 2130969021, 2130969042, 2130969083, 2130969084,
			2130969090, 2130969091, 2130969092, 2130969094, 2130969098, 2130969099, 2130969100, 2130969176,
			2130969188, 2130969423, 2130969575, 2130969603, 2130969629, 2130969637, 2130969648, 2130969922 };
	/**
	 * Shares its only id with position 0 of RES_IDS_E2, so position 0 reads 2130968691 from either
	 * array, while position 1 is valid only in RES_IDS_E2.
	 */
	public static final int RES_IDS_X2[] = new int[] { 2130968691 };
	public static final int RES_IDS_Z2[] = new int[] { 2130969244, 2130969343 };
	public static final int RES_IDS_c3[] = new int[] { 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152 };
	public static final int RES_IDS_d3[] = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969144, 2130969153, 2130969154, 2130969155,
			2130969918 };
	public static final int RES_IDS_e3[] = new int[] { 16843017, 16843264, 2130969158 };
	public static final int RES_IDS_i3[] = new int[] { 16842755, 16842960, 16842961 };
	/**
	 * Holds the ids found at positions 0 and 2 of RES_IDS_i3 without the one between them, so
	 * 16842961 is position 1 here but 2 there.
	 */
	public static final int RES_IDS_j3[] = new int[] { 16842755, 16842961 };
	public static final int RES_IDS_k3[] = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
			16844049, 16844050, 16844051 };
	public static final int RES_IDS_l3[] = new int[] { 16843173, 16844052 };
	public static final int RES_IDS_m3[] = new int[] { 2130968634, 2130968703, 2130968725, 2130968921, 2130968942, 2130969204, 2130969205, 2130969206,
			2130969207, 2130969518, 2130969605, 2130969606, 2130969608, 2130969936 };
	public static final int RES_IDS_n3[] = new int[] { 2130969366, 2130969367, 2130969368, 2130969520, 2130969522, 2130969523, 2130969525, 2130969527 };
	public static final int RES_IDS_r3[] = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968946, 2130969160, 2130969486, 2130969488, 2130969909, 2130969911,
			2130969913 };
	public static final int RES_IDS_s3[] = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968946, 2130969160, 2130969486, 2130969488, 2130969911, 2130969913, 2130969938,
			2130969939, 2130969940, 2130969941, 2130969942 };
	public static final int RES_IDS_t3[] = new int[] { 2130968946, 2130968998, 2130969160, 2130969254, 2130969488, 2130969536, 2130969538, 2130969539,
			2130969540, 2130969541, 2130969665, 2130969911 };
	/**
	 * Positions 0 through 15 match RES_IDS_s3 id for id. From position 16 on, this array has
	 * 2130969937, which RES_IDS_s3 lacks, and it ends at 2130969941 where RES_IDS_s3 ends at
	 * 2130969942, so u3[17] equals s3[16]. The same position therefore reads different ids past
	 * 15, although both arrays have 21 entries.
	 */
	public static final int RES_IDS_u3[] = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
			16843840, 2130968946, 2130969160, 2130969486, 2130969488, 2130969911, 2130969913, 2130969937,
			2130969938, 2130969939, 2130969940, 2130969941 };
	public static final int RES_IDS_v3[] = new int[] { 2130969160, 2130969488, 2130969489, 2130969490, 2130969508, 2130969510, 2130969511, 2130969915,
			2130969916, 2130969917, 2130969931, 2130969932, 2130969933 };
	public static final int RES_IDS_w3[] = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
			2130968688, 2130968689, 2130968690, 2130968763, 2130968902, 2130968903, 2130969166, 2130969274,
			2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
			2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
			2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
			2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
			2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315,
			2130969316, 2130969317, 2130969318, 2130969319, 2130969321, 2130969322, 2130969323, 2130969324,
			2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969332, 2130969337, 2130969422,
			2130969427, 2130969435, 2130969439 };
	public static final int RES_IDS_x3[] = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968986, 2130968991, 2130969428, 2130969647 };
	public static final int RES_IDS_y3[] = new int[] { 16842931, 16842996, 16842997, 16843137 };
	public static final int RES_IDS_z3[] = new int[] { 2130969208, 2130969212 };
	public static final int RES_IDS_A3[] = new int[] { 16843436, 16843437 };
	public static final int RES_IDS_B3[] = new int[] { 2130968661, 2130968662, 2130968663, 2130968664, 2130968668 };
	public static final int RES_IDS_C3[] = new int[] { 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376 };
	public static final int RES_IDS_D3[] = new int[] { 16843296, 16843916, 2130969011, 2130969656, 2130969657, 2130969658, 2130969659 };
	public static final int RES_IDS_L3[] = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968668, 2130968669, 2130968930,
			2130969021, 2130969189, 2130969191, 2130969192, 2130969193, 2130969196, 2130969197, 2130969603,
			2130969629, 2130969637, 2130969712, 2130969714, 2130969883 };
	public static final int RES_IDS_g4[] = new int[] { 16842766, 2130968769, 2130969626, 2130969663 };
	/**
	 * Its last id, 2130969956, still fits a signed int, 16,513,691 below Integer.MAX_VALUE of
	 * 2147483647. An id written as an int literal must stay within that bound or the source does
	 * not compile.
	 */
	public static final int RES_IDS_l4[] = new int[] { 16843277, 2130968668, 2130968960, 2130968961, 2130968962, 2130968963, 2130969503, 2130969587,
			2130969954, 2130969955, 2130969956 };
	public static final int RES_IDS_v4[] = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969225, 2130969237, 2130969238, 2130969245,
			2130969246, 2130969251 };
	public static final int RES_IDS_G4[] = new int[] { 16843237, 2130968747, 2130968771, 2130968773, 2130968774, 2130968775, 2130968776, 2130969603,
			2130969629, 2130969637, 2130969703, 2130969712, 2130969714 };
	public static final int RES_IDS_R4[] = new int[] { 16843015, 2130968731, 2130968733, 2130968735, 2130968736, 2130968741, 2130968762, 2130968778,
			2130969046, 2130969053, 2130969924 };
	public static final int RES_IDS_c5[] = new int[] { 2130969704, 2130969705 };
	public static final int RES_IDS_d5[] = new int[] { 2130968987, 2130968989, 2130968990, 2130968992, 2130969263 };
	public static final int RES_IDS_e5[] = new int[] { 2130968741, 2130969924 };
	public static final int RES_IDS_h5[] = new int[] { 2130969629, 2130969637 };
	public static final int RES_IDS_k5[] = new int[] { 2130969846, 2130969847, 2130969848, 2130969849, 2130969902, 2130969903, 2130969904 };
	public static final int RES_IDS_l5[] = new int[] { 16843958, 16844159, 2130969342 };
	/**
	 * Differs from RES_IDS_l5 only at position 0; positions 1 and 2 hold the same two ids in both.
	 */
	public static final int RES_IDS_p5[] = new int[] { 16842804, 16844159, 2130969342 };
	public static final int RES_IDS_t5[] = new int[] { 2130968668, 2130968813, 2130969255 };
	public static final int RES_IDS_x5[] = new int[] { 2130969362, 2130969364, 2130969496, 2130969723, 2130969869 };
	public static final int RES_IDS_D5[] = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
	/**
	 * 23 entries: thirteen ids under 17,000,000 at positions 0 to 12, then ten larger ids at
	 * positions 13 to 22.
	 */
	public static final int RES_IDS_E5[] = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
			16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968633, 2130968906,
			2130969196, 2130969197, 2130969506, 2130969645, 2130969892 };
	public static final int RES_IDS_F5[] = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969574, 2130969716 };
	public static final int RES_IDS_G5[] = new int[] { 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445 };
	public static final int RES_IDS_H5[] = new int[] { 2130968636, 2130968639, 2130968998, 2130969485, 2130969487, 2130969536, 2130969579, 2130969580,
			2130969581, 2130969911 };
	public static final int RES_IDS_I5[] = new int[] { 2130969509, 2130969512 };
	public static final int RES_IDS_J5[] = new int[] { 2130968642, 2130968943, 2130969266, 2130969446, 2130969486, 2130969649 };
	public static final int RES_IDS_K5[] = new int[] { 2130968964, 2130969267 };
	public static final int RES_IDS_L5[] = new int[] { 2130969773, 2130969774, 2130969775 };
	public static final int RES_IDS_M5[] = new int[] { 16843093, 16843097, 16843173, 2130969365, 2130969629 };
	public static final int RES_IDS_N5[] = new int[] { 2130968615, 2130968668, 2130969021, 2130969223, 2130969224, 2130969229, 2130969230, 2130969234,
			2130969235, 2130969236, 2130969248, 2130969249, 2130969250, 2130969251, 2130969260, 2130969429 };
	public static final int RES_IDS_O5[] = new int[] { 2130969169, 2130969232, 2130969431, 2130969520, 2130969525, 2130969527, 2130969629, 2130969637 };
	/**
	 * 36 entries, so the last valid position is 35, which is 0x23.
	 */
	public static final int RES_IDS_P5[] = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968709, 2130968989, 2130968990, 2130969009,
			2130969021, 2130969169, 2130969224, 2130969226, 2130969228, 2130969229, 2130969230, 2130969231,
			2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243,
			2130969247, 2130969249, 2130969251, 2130969252, 2130969429, 2130969629, 2130969637, 2130969717,
			2130969718, 2130969719, 2130969720, 2130969893 };
	public static final int RES_IDS_x6[] = new int[] { 2130968810, 2130969771 };
	public static final int RES_IDS_y6[] = new int[] { 2130968649, 2130968995, 2130968996, 2130968997, 2130969341, 2130969418, 2130969426, 2130969491,
			2130969501, 2130969514, 2130969604, 2130969684, 2130969685, 2130969686, 2130969687, 2130969688,
			2130969894, 2130969895, 2130969896 };
	public static final int RES_IDS_z6[] = new int[] { 16843126, 16843465, 2130969517 };
	public static final int RES_IDS_A6[] = new int[] { 2130969700 };
	public static final int RES_IDS_B6[] = new int[] { 16842972, 16843551, 2130969308, 2130969486, 2130969934 };
	public static final int RES_IDS_C6[] = new int[] { 2130969399 };
	public static final int RES_IDS_E6[] = new int[] { 2130969437, 2130969926 };
	public static final int RES_IDS_F6[] = new int[] { 2130969519, 2130969526 };
	public static final int RES_IDS_G6[] = new int[] { 16842948, 16842987, 16842993, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105,
			2130969268, 2130969602, 2130969670, 2130969690 };
	public static final int RES_IDS_H6[] = new int[] { 2130969217 };
	public static final int RES_IDS_J6[] = new int[] { 2130968698 };
	public static final int RES_IDS_L6[] = new int[] { 16842804, 16843087, 16843088, 2130968668, 2130968965, 2130968968, 2130969021, 2130969157,
			2130969177, 2130969496, 2130969712, 2130969714, 2130969867 };
	/**
	 * Same length as RES_IDS_a, 29 entries, but an equal length does not make positions match.
	 * Position 12 holds 2130968815 here and 2130969021 there.
	 */
	public static final int RES_IDS_Z6[] = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968637, 2130968638,
			2130968651, 2130968658, 2130968668, 2130968815, 2130968896, 2130968967, 2130969163, 2130969169,
			2130969177, 2130969198, 2130969265, 2130969582, 2130969583, 2130969614, 2130969615, 2130969616,
			2130969721, 2130969730, 2130969923, 2130969935 };
	public static final int RES_IDS_m7[] = new int[] { 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932, 2130968933,
			2130968934, 2130968935 };
	public static final int RES_IDS_x7[] = new int[] { 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969629,
			2130969637, 2130969712, 2130969714 };
	public static final int RES_IDS_y7[] = new int[] { 16843039, 16843040, 16843840, 2130968668, 2130968693, 2130968924, 2130969629, 2130969637 };
	public static final int RES_IDS_E7[] = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969167, 2130969168, 2130969258, 2130969259,
			2130969438, 2130969844, 2130969845, 2130969850, 2130969851, 2130969852, 2130969856, 2130969857,
			2130969858, 2130969862, 2130969863, 2130969864, 2130969898, 2130969899, 2130969900, 2130969905 };
	public static final int RES_IDS_F7[] = new int[] { 2130969667, 2130969668, 2130969669 };
	public static final int RES_IDS_G7[] = new int[] { 16843039, 2130968613, 2130968640, 2130968665, 2130968668, 2130968669, 2130969021, 2130969419,
			2130969629, 2130969637 };
	public static final int RES_IDS_R7[] = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969558 };
	public static final int RES_IDS_S7[] = new int[] { 16842960, 2130968904 };
	/**
	 * Same six ids in the same order as RES_IDS_h, but the two are distinct array objects, so ==
	 * between them is false and writing to one leaves the other unchanged.
	 */
	public static final int RES_IDS_T7[] = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
	public static final int RES_IDS_U7[] = new int[] { 16843161 };
	public static final int RES_IDS_V7[] = new int[] { 2130968969 };
	public static final int RES_IDS_W7[] = new int[] { 16843044, 16843045, 16843074, 2130969651, 2130969683, 2130969734, 2130969735, 2130969739,
			2130969853, 2130969854, 2130969855, 2130969897, 2130969907, 2130969908 };
	public static final int RES_IDS_X7[] = new int[] { 2130969924 };
	public static final int RES_IDS_Y7[] = new int[] { 16842754, 16842994, 16843087 };
	/**
	 * 27 entries. Positions 0 to 21 hold 2130969742 to 2130969763, so there position equals id
	 * minus 2130969742. After that the step breaks: 2130969765 is at 22 and 2130969770 is at 26.
	 */
	public static final int RES_IDS_c8[] = new int[] { 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749,
			2130969750, 2130969751, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969757,
			2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969765, 2130969766,
			2130969768, 2130969769, 2130969770 };
	/**
	 * 16 entries. Its last four ids, 2130969145, 2130969154, 2130969776 and 2130969831, also close
	 * RES_IDS_D, where two more ids sit between the second and third of them, so the same ids end
	 * up at different positions.
	 */
	public static final int RES_IDS_E8[] = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
			16843108, 16843692, 16844165, 2130969145, 2130969154, 2130969776, 2130969831 };
	public static final int RES_IDS_S8[] = new int[] { 2130969826 };
	/**
	 * Seven ids from the lower group fill positions 0 to 6, so the first id from the upper group,
	 * 2130968714, is at position 7, and the array's 74th and last entry is at 73.
	 */
	public static final int RES_IDS_U8[] = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968714, 2130968715,
			2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723,
			2130968724, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968944,
			2130968945, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038,
			2130969039, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969054,
			2130969055, 2130969059, 2130969171, 2130969172, 2130969173, 2130969174, 2130969180, 2130969181,
			2130969182, 2130969183, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969546,
			2130969547, 2130969548, 2130969571, 2130969572, 2130969573, 2130969629, 2130969637, 2130969693,
			2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969727, 2130969728,
			2130969729 };
	public static final int RES_IDS_pa[] = new int[] { 16842804, 2130969040, 2130969041 };
	/**
	 * The ids 2130968907 to 2130968912 sit at positions 5 to 10 here but at positions 3 to 8 in
	 * RES_IDS_a, two places apart.
	 */
	public static final int RES_IDS_ta[] = new int[] { 16842927, 16843072, 2130968732, 2130968823, 2130968824, 2130968907, 2130968908, 2130968909,
			2130968910, 2130968911, 2130968912, 2130969361, 2130969363, 2130969420, 2130969429, 2130969494,
			2130969495, 2130969558, 2130969722, 2130969724, 2130969725, 2130969868, 2130969872, 2130969873,
			2130969874, 2130969875, 2130969876, 2130969877, 2130969879, 2130969880 };
	public static final int RES_IDS_ua[] = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968668 };
	public static final int RES_IDS_va[] = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130969909 };
	public static final int RES_IDS_wa[] = new int[] { 16842960, 2130968657, 2130968900, 2130968901, 2130969015, 2130969267, 2130969483, 2130969536,
			2130969691, 2130969910, 2130969912 };
	public static final int RES_IDS_xa[] = new int[] { 2130968904, 2130969596, 2130969597, 2130969598, 2130969599 };
	public static final int RES_IDS_ya[] = new int[] { 16842752, 16842970, 2130969521, 2130969524, 2130969842 };
	public static final int RES_IDS_za[] = new int[] { 16842964, 2130968668, 2130968669 };
	public static final int RES_IDS_Aa[] = new int[] { 16842948 };
	/**
	 * Three ids, positions 0 to 2. Like every array field here, it is created during class
	 * initialization, which the first read of any array field triggers; reading only the int
	 * constants above does not trigger it, since their values are already compiled into the
	 * reader.
	 */
	public static final int RES_IDS_Ba[] = new int[] { 16842960, 16842994, 16842995 };

}
