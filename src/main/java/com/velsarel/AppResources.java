/*
 * Maps names to int identifiers, one nested class per kind: colors, dimensions, drawables, view
 * ids, layouts, mipmaps, raw files, strings, styles and xml files. A field is read through its
 * class path, such as AppResources.layout.grid_item, and yields a plain int; nothing here looks
 * anything up or computes a value. Every field is static and not final, so it is read at run time
 * from shared class state, and an assignment anywhere would change what every later reader sees.
 * Within each nested class the numbers rise strictly as the names sort character by character.
 */
package com.velsarel;

/**
 * Being final with a private constructor, it serves only as a namespace: no code outside can
 * subclass or instantiate it, and the same holds for every nested class below. Because the fields
 * are not compile-time constants, none of them can be used as a case label in a switch; comparing
 * against them takes a chain of if tests instead.
 */
public final class AppResources {
  private AppResources() {
    // No instances.
  }

  /**
   * Every color value begins 0x7f05, and the fields run in name order, so black (0x7f050021) comes
   * first and white (0x7f0503c5) last. The numbers are not packed: black and purple_200 are far
   * apart, so stepping from one color to the next by adding 1 does not work.
   */
  public static final class color {
    public static int black = 0x7f050021;

    /**
     * The three purple entries sit at consecutive values 0x7f0503b2 to 0x7f0503b4 only because no
     * other name sorts between them; that adjacency comes from the current names and is not a rule
     * to build on.
     */
    public static int purple_200 = 0x7f0503b2;

    public static int purple_500 = 0x7f0503b3;

    public static int purple_700 = 0x7f0503b4;

    public static int teal_200 = 0x7f0503c1;

    public static int teal_700 = 0x7f0503c2;

    public static int white = 0x7f0503c5;

    private color() {
      // No instances.
    }
  }

  /**
   * These fields hold identifiers, not lengths: 0x7f060051 read as a pixel count would be about
   * two billion, so the value has to be resolved to a size before it is used as a margin.
   */
  public static final class dimen {
    public static int activity_horizontal_margin = 0x7f060051;

    public static int activity_vertical_margin = 0x7f060052;

    private dimen() {
      // No instances.
    }
  }

  /**
   * Every drawable value starts 0x7f07. The same name can appear in other classes with a different
   * number: drawable btn_done is 0x7f070084 while id btn_done is 0x7f080070, and
   * ic_launcher_background is 0x7f0700b8 here but 0x7f0d000a in mipmap, so the qualifying class
   * decides which resource is meant.
   */
  public static final class drawable {
    public static int badge_completed = 0x7f07007d;

    public static int badge_in_progress = 0x7f07007e;

    public static int btn_blue = 0x7f07007f;

    /**
     * Gaps occur in this class: btn_blue is 0x7f07007f and btn_done jumps to 0x7f070084, so the
     * number of fields cannot be derived from the span of values.
     */
    public static int btn_done = 0x7f070084;

    public static int btn_shape = 0x7f070089;

    public static int btn_white = 0x7f07008a;

    public static int circular_button_bg = 0x7f07008b;

    public static int edit_text_bg = 0x7f0700a4;

    /**
     * The ic_ entries follow plain name order; ic_arrow_left 0x7f0700a8 and ic_brush 0x7f0700a9
     * are adjacent, while ic_checkmark jumps to 0x7f0700b0.
     */
    public static int ic_arrow_left = 0x7f0700a8;

    public static int ic_brush = 0x7f0700a9;

    public static int ic_checkmark = 0x7f0700b0;

    public static int ic_close_circle = 0x7f0700b3;

    public static int ic_eraser = 0x7f0700b4;

    public static int ic_launcher_background = 0x7f0700b8;

    public static int ic_launcher_foreground = 0x7f0700b9;

    public static int ic_send_plane = 0x7f0700c3;

    public static int ic_share = 0x7f0700c4;

    /**
     * The four ic_volume_ icons occupy 0x7f0700c5 through 0x7f0700c8 in the order music, mute, up,
     * vibrate, which is alphabetical rather than any loudness order.
     */
    public static int ic_volume_music = 0x7f0700c5;

    public static int ic_volume_mute = 0x7f0700c6;

    public static int ic_volume_up = 0x7f0700c7;

    public static int ic_volume_vibrate = 0x7f0700c8;

    public static int share_button_bg = 0x7f070114;

    public static int share_button_circle_bg = 0x7f070115;

    public static int share_dialog_bg = 0x7f070116;

    public static int share_preview_bg = 0x7f070117;

    public static int sort_button_selected = 0x7f070118;

    public static int sort_button_unselected = 0x7f070119;

    public static int style_box = 0x7f07011a;

    public static int style_square_image = 0x7f07011b;

    /**
     * Thumbnail fields come in pairs, a plain name and a _done name, for every index from 0 to
     * 154. Their values follow text order, not numeric order: thumbnail_1 is 0x7f07011f and the
     * next value, 0x7f070120, belongs to thumbnail_10, while thumbnail_2 is 0x7f0701a3. Turning an
     * index into one of these identifiers therefore means naming each field or looking the name up
     * as text; adding the index to thumbnail_0 picks the wrong picture.
     */
    public static int thumbnail_0 = 0x7f07011d;

    /**
     * A _done field is one above its plain partner only when nothing sorts between them:
     * thumbnail_0 0x7f07011d and thumbnail_0_done 0x7f07011e are adjacent, but thumbnail_10 is
     * 0x7f070120 and thumbnail_10_done is 0x7f070135, because thumbnail_100 through
     * thumbnail_109_done sort in between.
     */
    public static int thumbnail_0_done = 0x7f07011e;

    public static int thumbnail_1 = 0x7f07011f;

    public static int thumbnail_10 = 0x7f070120;

    public static int thumbnail_100 = 0x7f070121;

    public static int thumbnail_100_done = 0x7f070122;

    public static int thumbnail_101 = 0x7f070123;

    public static int thumbnail_101_done = 0x7f070124;

    public static int thumbnail_102 = 0x7f070125;

    public static int thumbnail_102_done = 0x7f070126;

    public static int thumbnail_103 = 0x7f070127;

    public static int thumbnail_103_done = 0x7f070128;

    public static int thumbnail_104 = 0x7f070129;

    public static int thumbnail_104_done = 0x7f07012a;

    public static int thumbnail_105 = 0x7f07012b;

    public static int thumbnail_105_done = 0x7f07012c;

    public static int thumbnail_106 = 0x7f07012d;

    public static int thumbnail_106_done = 0x7f07012e;

    public static int thumbnail_107 = 0x7f07012f;

    public static int thumbnail_107_done = 0x7f070130;

    public static int thumbnail_108 = 0x7f070131;

    public static int thumbnail_108_done = 0x7f070132;

    public static int thumbnail_109 = 0x7f070133;

    public static int thumbnail_109_done = 0x7f070134;

    /**
     * thumbnail_10_done follows thumbnail_109_done because in character order the digit 9 sorts
     * before the underscore; the same rule places each of thumbnail_10_done to thumbnail_15_done
     * after the three-digit entries that share its prefix.
     */
    public static int thumbnail_10_done = 0x7f070135;

    public static int thumbnail_11 = 0x7f070136;

    public static int thumbnail_110 = 0x7f070137;

    public static int thumbnail_110_done = 0x7f070138;

    public static int thumbnail_111 = 0x7f070139;

    public static int thumbnail_111_done = 0x7f07013a;

    public static int thumbnail_112 = 0x7f07013b;

    public static int thumbnail_112_done = 0x7f07013c;

    public static int thumbnail_113 = 0x7f07013d;

    public static int thumbnail_113_done = 0x7f07013e;

    public static int thumbnail_114 = 0x7f07013f;

    public static int thumbnail_114_done = 0x7f070140;

    public static int thumbnail_115 = 0x7f070141;

    public static int thumbnail_115_done = 0x7f070142;

    public static int thumbnail_116 = 0x7f070143;

    public static int thumbnail_116_done = 0x7f070144;

    public static int thumbnail_117 = 0x7f070145;

    public static int thumbnail_117_done = 0x7f070146;

    public static int thumbnail_118 = 0x7f070147;

    public static int thumbnail_118_done = 0x7f070148;

    public static int thumbnail_119 = 0x7f070149;

    public static int thumbnail_119_done = 0x7f07014a;

    public static int thumbnail_11_done = 0x7f07014b;

    public static int thumbnail_12 = 0x7f07014c;

    public static int thumbnail_120 = 0x7f07014d;

    public static int thumbnail_120_done = 0x7f07014e;

    public static int thumbnail_121 = 0x7f07014f;

    public static int thumbnail_121_done = 0x7f070150;

    public static int thumbnail_122 = 0x7f070151;

    public static int thumbnail_122_done = 0x7f070152;

    public static int thumbnail_123 = 0x7f070153;

    public static int thumbnail_123_done = 0x7f070154;

    public static int thumbnail_124 = 0x7f070155;

    public static int thumbnail_124_done = 0x7f070156;

    public static int thumbnail_125 = 0x7f070157;

    public static int thumbnail_125_done = 0x7f070158;

    public static int thumbnail_126 = 0x7f070159;

    public static int thumbnail_126_done = 0x7f07015a;

    public static int thumbnail_127 = 0x7f07015b;

    public static int thumbnail_127_done = 0x7f07015c;

    public static int thumbnail_128 = 0x7f07015d;

    public static int thumbnail_128_done = 0x7f07015e;

    public static int thumbnail_129 = 0x7f07015f;

    public static int thumbnail_129_done = 0x7f070160;

    public static int thumbnail_12_done = 0x7f070161;

    public static int thumbnail_13 = 0x7f070162;

    public static int thumbnail_130 = 0x7f070163;

    public static int thumbnail_130_done = 0x7f070164;

    public static int thumbnail_131 = 0x7f070165;

    public static int thumbnail_131_done = 0x7f070166;

    public static int thumbnail_132 = 0x7f070167;

    public static int thumbnail_132_done = 0x7f070168;

    public static int thumbnail_133 = 0x7f070169;

    public static int thumbnail_133_done = 0x7f07016a;

    public static int thumbnail_134 = 0x7f07016b;

    public static int thumbnail_134_done = 0x7f07016c;

    public static int thumbnail_135 = 0x7f07016d;

    public static int thumbnail_135_done = 0x7f07016e;

    public static int thumbnail_136 = 0x7f07016f;

    public static int thumbnail_136_done = 0x7f070170;

    public static int thumbnail_137 = 0x7f070171;

    public static int thumbnail_137_done = 0x7f070172;

    public static int thumbnail_138 = 0x7f070173;

    public static int thumbnail_138_done = 0x7f070174;

    public static int thumbnail_139 = 0x7f070175;

    public static int thumbnail_139_done = 0x7f070176;

    public static int thumbnail_13_done = 0x7f070177;

    public static int thumbnail_14 = 0x7f070178;

    public static int thumbnail_140 = 0x7f070179;

    public static int thumbnail_140_done = 0x7f07017a;

    public static int thumbnail_141 = 0x7f07017b;

    public static int thumbnail_141_done = 0x7f07017c;

    public static int thumbnail_142 = 0x7f07017d;

    public static int thumbnail_142_done = 0x7f07017e;

    public static int thumbnail_143 = 0x7f07017f;

    public static int thumbnail_143_done = 0x7f070180;

    public static int thumbnail_144 = 0x7f070181;

    public static int thumbnail_144_done = 0x7f070182;

    public static int thumbnail_145 = 0x7f070183;

    public static int thumbnail_145_done = 0x7f070184;

    public static int thumbnail_146 = 0x7f070185;

    public static int thumbnail_146_done = 0x7f070186;

    public static int thumbnail_147 = 0x7f070187;

    public static int thumbnail_147_done = 0x7f070188;

    public static int thumbnail_148 = 0x7f070189;

    public static int thumbnail_148_done = 0x7f07018a;

    public static int thumbnail_149 = 0x7f07018b;

    public static int thumbnail_149_done = 0x7f07018c;

    public static int thumbnail_14_done = 0x7f07018d;

    public static int thumbnail_15 = 0x7f07018e;

    public static int thumbnail_150 = 0x7f07018f;

    public static int thumbnail_150_done = 0x7f070190;

    public static int thumbnail_151 = 0x7f070191;

    public static int thumbnail_151_done = 0x7f070192;

    public static int thumbnail_152 = 0x7f070193;

    public static int thumbnail_152_done = 0x7f070194;

    public static int thumbnail_153 = 0x7f070195;

    public static int thumbnail_153_done = 0x7f070196;

    public static int thumbnail_154 = 0x7f070197;

    public static int thumbnail_154_done = 0x7f070198;

    public static int thumbnail_15_done = 0x7f070199;

    /**
     * For two-digit indices from 16 to 99 no longer name shares the prefix, so each plain entry
     * and its _done entry are adjacent, e.g. thumbnail_16 at 0x7f07019a and thumbnail_16_done at
     * 0x7f07019b.
     */
    public static int thumbnail_16 = 0x7f07019a;

    public static int thumbnail_16_done = 0x7f07019b;

    public static int thumbnail_17 = 0x7f07019c;

    public static int thumbnail_17_done = 0x7f07019d;

    public static int thumbnail_18 = 0x7f07019e;

    public static int thumbnail_18_done = 0x7f07019f;

    public static int thumbnail_19 = 0x7f0701a0;

    public static int thumbnail_19_done = 0x7f0701a1;

    /**
     * thumbnail_1_done lands after thumbnail_19_done, at 0x7f0701a2, for the same character-order
     * reason; each single-digit _done entry from 1 to 9 trails the whole run of longer names that
     * start with its digit.
     */
    public static int thumbnail_1_done = 0x7f0701a2;

    public static int thumbnail_2 = 0x7f0701a3;

    public static int thumbnail_20 = 0x7f0701a4;

    public static int thumbnail_20_done = 0x7f0701a5;

    public static int thumbnail_21 = 0x7f0701a6;

    public static int thumbnail_21_done = 0x7f0701a7;

    public static int thumbnail_22 = 0x7f0701a8;

    public static int thumbnail_22_done = 0x7f0701a9;

    public static int thumbnail_23 = 0x7f0701aa;

    public static int thumbnail_23_done = 0x7f0701ab;

    public static int thumbnail_24 = 0x7f0701ac;

    public static int thumbnail_24_done = 0x7f0701ad;

    public static int thumbnail_25 = 0x7f0701ae;

    public static int thumbnail_25_done = 0x7f0701af;

    public static int thumbnail_26 = 0x7f0701b0;

    public static int thumbnail_26_done = 0x7f0701b1;

    public static int thumbnail_27 = 0x7f0701b2;

    public static int thumbnail_27_done = 0x7f0701b3;

    public static int thumbnail_28 = 0x7f0701b4;

    public static int thumbnail_28_done = 0x7f0701b5;

    public static int thumbnail_29 = 0x7f0701b6;

    public static int thumbnail_29_done = 0x7f0701b7;

    public static int thumbnail_2_done = 0x7f0701b8;

    public static int thumbnail_3 = 0x7f0701b9;

    public static int thumbnail_30 = 0x7f0701ba;

    public static int thumbnail_30_done = 0x7f0701bb;

    public static int thumbnail_31 = 0x7f0701bc;

    public static int thumbnail_31_done = 0x7f0701bd;

    public static int thumbnail_32 = 0x7f0701be;

    public static int thumbnail_32_done = 0x7f0701bf;

    public static int thumbnail_33 = 0x7f0701c0;

    public static int thumbnail_33_done = 0x7f0701c1;

    public static int thumbnail_34 = 0x7f0701c2;

    public static int thumbnail_34_done = 0x7f0701c3;

    public static int thumbnail_35 = 0x7f0701c4;

    public static int thumbnail_35_done = 0x7f0701c5;

    public static int thumbnail_36 = 0x7f0701c6;

    public static int thumbnail_36_done = 0x7f0701c7;

    public static int thumbnail_37 = 0x7f0701c8;

    public static int thumbnail_37_done = 0x7f0701c9;

    public static int thumbnail_38 = 0x7f0701ca;

    public static int thumbnail_38_done = 0x7f0701cb;

    public static int thumbnail_39 = 0x7f0701cc;

    public static int thumbnail_39_done = 0x7f0701cd;

    public static int thumbnail_3_done = 0x7f0701ce;

    public static int thumbnail_4 = 0x7f0701cf;

    public static int thumbnail_40 = 0x7f0701d0;

    public static int thumbnail_40_done = 0x7f0701d1;

    public static int thumbnail_41 = 0x7f0701d2;

    public static int thumbnail_41_done = 0x7f0701d3;

    public static int thumbnail_42 = 0x7f0701d4;

    public static int thumbnail_42_done = 0x7f0701d5;

    public static int thumbnail_43 = 0x7f0701d6;

    public static int thumbnail_43_done = 0x7f0701d7;

    public static int thumbnail_44 = 0x7f0701d8;

    public static int thumbnail_44_done = 0x7f0701d9;

    public static int thumbnail_45 = 0x7f0701da;

    public static int thumbnail_45_done = 0x7f0701db;

    public static int thumbnail_46 = 0x7f0701dc;

    public static int thumbnail_46_done = 0x7f0701dd;

    public static int thumbnail_47 = 0x7f0701de;

    public static int thumbnail_47_done = 0x7f0701df;

    public static int thumbnail_48 = 0x7f0701e0;

    public static int thumbnail_48_done = 0x7f0701e1;

    public static int thumbnail_49 = 0x7f0701e2;

    public static int thumbnail_49_done = 0x7f0701e3;

    public static int thumbnail_4_done = 0x7f0701e4;

    public static int thumbnail_5 = 0x7f0701e5;

    public static int thumbnail_50 = 0x7f0701e6;

    public static int thumbnail_50_done = 0x7f0701e7;

    public static int thumbnail_51 = 0x7f0701e8;

    public static int thumbnail_51_done = 0x7f0701e9;

    public static int thumbnail_52 = 0x7f0701ea;

    public static int thumbnail_52_done = 0x7f0701eb;

    public static int thumbnail_53 = 0x7f0701ec;

    public static int thumbnail_53_done = 0x7f0701ed;

    public static int thumbnail_54 = 0x7f0701ee;

    public static int thumbnail_54_done = 0x7f0701ef;

    public static int thumbnail_55 = 0x7f0701f0;

    public static int thumbnail_55_done = 0x7f0701f1;

    public static int thumbnail_56 = 0x7f0701f2;

    public static int thumbnail_56_done = 0x7f0701f3;

    public static int thumbnail_57 = 0x7f0701f4;

    public static int thumbnail_57_done = 0x7f0701f5;

    public static int thumbnail_58 = 0x7f0701f6;

    public static int thumbnail_58_done = 0x7f0701f7;

    public static int thumbnail_59 = 0x7f0701f8;

    public static int thumbnail_59_done = 0x7f0701f9;

    public static int thumbnail_5_done = 0x7f0701fa;

    public static int thumbnail_6 = 0x7f0701fb;

    public static int thumbnail_60 = 0x7f0701fc;

    public static int thumbnail_60_done = 0x7f0701fd;

    public static int thumbnail_61 = 0x7f0701fe;

    public static int thumbnail_61_done = 0x7f0701ff;

    public static int thumbnail_62 = 0x7f070200;

    public static int thumbnail_62_done = 0x7f070201;

    public static int thumbnail_63 = 0x7f070202;

    public static int thumbnail_63_done = 0x7f070203;

    public static int thumbnail_64 = 0x7f070204;

    public static int thumbnail_64_done = 0x7f070205;

    public static int thumbnail_65 = 0x7f070206;

    public static int thumbnail_65_done = 0x7f070207;

    public static int thumbnail_66 = 0x7f070208;

    public static int thumbnail_66_done = 0x7f070209;

    public static int thumbnail_67 = 0x7f07020a;

    public static int thumbnail_67_done = 0x7f07020b;

    public static int thumbnail_68 = 0x7f07020c;

    public static int thumbnail_68_done = 0x7f07020d;

    public static int thumbnail_69 = 0x7f07020e;

    public static int thumbnail_69_done = 0x7f07020f;

    public static int thumbnail_6_done = 0x7f070210;

    public static int thumbnail_7 = 0x7f070211;

    public static int thumbnail_70 = 0x7f070212;

    public static int thumbnail_70_done = 0x7f070213;

    public static int thumbnail_71 = 0x7f070214;

    public static int thumbnail_71_done = 0x7f070215;

    public static int thumbnail_72 = 0x7f070216;

    public static int thumbnail_72_done = 0x7f070217;

    public static int thumbnail_73 = 0x7f070218;

    public static int thumbnail_73_done = 0x7f070219;

    public static int thumbnail_74 = 0x7f07021a;

    public static int thumbnail_74_done = 0x7f07021b;

    public static int thumbnail_75 = 0x7f07021c;

    public static int thumbnail_75_done = 0x7f07021d;

    public static int thumbnail_76 = 0x7f07021e;

    public static int thumbnail_76_done = 0x7f07021f;

    public static int thumbnail_77 = 0x7f070220;

    public static int thumbnail_77_done = 0x7f070221;

    public static int thumbnail_78 = 0x7f070222;

    public static int thumbnail_78_done = 0x7f070223;

    public static int thumbnail_79 = 0x7f070224;

    public static int thumbnail_79_done = 0x7f070225;

    public static int thumbnail_7_done = 0x7f070226;

    public static int thumbnail_8 = 0x7f070227;

    public static int thumbnail_80 = 0x7f070228;

    public static int thumbnail_80_done = 0x7f070229;

    public static int thumbnail_81 = 0x7f07022a;

    public static int thumbnail_81_done = 0x7f07022b;

    public static int thumbnail_82 = 0x7f07022c;

    public static int thumbnail_82_done = 0x7f07022d;

    public static int thumbnail_83 = 0x7f07022e;

    public static int thumbnail_83_done = 0x7f07022f;

    public static int thumbnail_84 = 0x7f070230;

    public static int thumbnail_84_done = 0x7f070231;

    public static int thumbnail_85 = 0x7f070232;

    public static int thumbnail_85_done = 0x7f070233;

    public static int thumbnail_86 = 0x7f070234;

    public static int thumbnail_86_done = 0x7f070235;

    public static int thumbnail_87 = 0x7f070236;

    public static int thumbnail_87_done = 0x7f070237;

    public static int thumbnail_88 = 0x7f070238;

    public static int thumbnail_88_done = 0x7f070239;

    public static int thumbnail_89 = 0x7f07023a;

    public static int thumbnail_89_done = 0x7f07023b;

    public static int thumbnail_8_done = 0x7f07023c;

    public static int thumbnail_9 = 0x7f07023d;

    public static int thumbnail_90 = 0x7f07023e;

    public static int thumbnail_90_done = 0x7f07023f;

    public static int thumbnail_91 = 0x7f070240;

    public static int thumbnail_91_done = 0x7f070241;

    public static int thumbnail_92 = 0x7f070242;

    public static int thumbnail_92_done = 0x7f070243;

    public static int thumbnail_93 = 0x7f070244;

    public static int thumbnail_93_done = 0x7f070245;

    public static int thumbnail_94 = 0x7f070246;

    public static int thumbnail_94_done = 0x7f070247;

    public static int thumbnail_95 = 0x7f070248;

    public static int thumbnail_95_done = 0x7f070249;

    public static int thumbnail_96 = 0x7f07024a;

    public static int thumbnail_96_done = 0x7f07024b;

    public static int thumbnail_97 = 0x7f07024c;

    public static int thumbnail_97_done = 0x7f07024d;

    public static int thumbnail_98 = 0x7f07024e;

    public static int thumbnail_98_done = 0x7f07024f;

    public static int thumbnail_99 = 0x7f070250;

    public static int thumbnail_99_done = 0x7f070251;

    /**
     * thumbnail_9_done at 0x7f070252 holds the highest thumbnail value, and the tooltip entries
     * continue directly at 0x7f070253.
     */
    public static int thumbnail_9_done = 0x7f070252;

    public static int tooltip_arrow_top = 0x7f070253;

    public static int tooltip_background = 0x7f070254;

    /**
     * tooltip_with_arrow skips from 0x7f070254 to 0x7f070257; no field in this class holds the two
     * values between.
     */
    public static int tooltip_with_arrow = 0x7f070257;

    public static int volume_menu_background = 0x7f070258;

    private drawable() {
      // No instances.
    }
  }

  /**
   * Every view id value starts 0x7f08. Case matters in these names: webView (0x7f08021c) and
   * webview_top (0x7f08021e) are separate fields, and webView sorts first because uppercase
   * letters come before lowercase in character order.
   */
  public static final class id {
    public static int adContainer = 0x7f080046;

    /**
     * badge here is a view id at 0x7f08005e; the drawables badge_completed and badge_in_progress
     * are separate fields with 0x7f07 values, so the two families must not be swapped.
     */
    public static int badge = 0x7f08005e;

    /**
     * btn_clean, btn_done and btn_fill hold consecutive values 0x7f08006f to 0x7f080071; the
     * strings clean and fill and the mipmaps clean_black and fill_black live under other classes
     * with unrelated numbers.
     */
    public static int btn_clean = 0x7f08006f;

    public static int btn_done = 0x7f080070;

    public static int btn_fill = 0x7f080071;

    public static int colorPaletteContainer = 0x7f080087;

    public static int colorPaletteView = 0x7f080088;

    public static int gridview = 0x7f0800df;

    public static int linearLayout = 0x7f080105;

    public static int loadingContainer = 0x7f080108;

    public static int loadingProgress = 0x7f080109;

    public static int picture = 0x7f08017e;

    public static int pixelGridView = 0x7f080180;

    public static int progressBarAdmob = 0x7f080184;

    public static int relativeLayout = 0x7f08018a;

    public static int rootLayout = 0x7f080192;

    public static int shareAppLinkCheckbox = 0x7f0801ac;

    public static int shareButton = 0x7f0801ad;

    public static int sharePreviewImage = 0x7f0801ae;

    public static int shareTextInput = 0x7f0801af;

    public static int sortContainer = 0x7f0801be;

    public static int sortDifficulty = 0x7f0801bf;

    public static int sortPopularity = 0x7f0801c0;

    public static int tabLayout = 0x7f0801da;

    public static int topMenuView = 0x7f0801ff;

    public static int webView = 0x7f08021c;

    public static int webview_bottom = 0x7f08021d;

    public static int webview_top = 0x7f08021e;

    private id() {
      // No instances.
    }
  }

  /**
   * Every layout value starts 0x7f0b. The five activity_ layouts run consecutively from 0x7f0b001c
   * to 0x7f0b0020, then dialog_share jumps to 0x7f0b0034 with grid_item right after it.
   */
  public static final class layout {
    public static int activity_grid = 0x7f0b001c;

    public static int activity_grid_with_webview = 0x7f0b001d;

    public static int activity_main = 0x7f0b001e;

    public static int activity_native_game = 0x7f0b001f;

    public static int activity_two_webview = 0x7f0b0020;

    public static int dialog_share = 0x7f0b0034;

    public static int grid_item = 0x7f0b0035;

    private layout() {
      // No instances.
    }
  }

  /**
   * Mipmap values start at 0x7f0d0000 and run with no gaps up to ic_launcher_round at 0x7f0d000c,
   * thirteen fields in name order.
   */
  public static final class mipmap {
    public static int clean_black = 0x7f0d0000;

    public static int fill_black = 0x7f0d0001;

    public static int ic_arrow_back_black_24dp = 0x7f0d0002;

    public static int ic_close_dark_gray_24dp = 0x7f0d0003;

    public static int ic_close_gray_24dp = 0x7f0d0004;

    public static int ic_done_black_24dp = 0x7f0d0005;

    public static int ic_done_green_24dp = 0x7f0d0006;

    public static int ic_done_white_24dp = 0x7f0d0007;

    public static int ic_favorite_border_white_24dp = 0x7f0d0008;

    public static int ic_launcher = 0x7f0d0009;

    public static int ic_launcher_background = 0x7f0d000a;

    public static int ic_launcher_foreground = 0x7f0d000b;

    public static int ic_launcher_round = 0x7f0d000c;

    private mipmap() {
      // No instances.
    }
  }

  /**
   * Raw-file values start at 0x7f0f0000; no field here holds 0x7f0f0001, so the five fields span
   * six numbers. The digits inside names such as button_124476 are only part of the name, and
   * nothing here reads them as numbers.
   */
  public static final class raw {
    public static int button_124476 = 0x7f0f0000;

    public static int just_relax_11157_background_music = 0x7f0f0002;

    public static int level_up_08_402152_finish = 0x7f0f0003;

    public static int level_up_191997_next_color = 0x7f0f0004;

    public static int note_base = 0x7f0f0005;

    private raw() {
      // No instances.
    }
  }

  /**
   * Every string value starts 0x7f10. Each field is only an int that points at a string resource;
   * the text itself is not in this class, so changing wording means editing the resource, not this
   * field.
   */
  public static final class string {
    public static int advanced = 0x7f10001b;

    public static int app_name = 0x7f10001d;

    public static int artist = 0x7f10001f;

    public static int back = 0x7f100020;

    public static int beginner = 0x7f100021;

    public static int buy_30_days_access = 0x7f100027;

    public static int choose_your_level = 0x7f100032;

    public static int clean = 0x7f100033;

    public static int default_web_client_id = 0x7f100048;

    public static int do_you_want_exit = 0x7f100049;

    public static int done = 0x7f10004a;

    public static int exit = 0x7f10004d;

    public static int fill = 0x7f100054;

    public static int firebase_database_url = 0x7f100055;

    public static int free_trial = 0x7f100056;

    public static int full_access = 0x7f100057;

    public static int gcm_defaultSenderId = 0x7f100058;

    public static int get_30_days_full_access = 0x7f100059;

    public static int google_api_key = 0x7f10005a;

    public static int google_app_id = 0x7f10005b;

    public static int google_crash_reporting_api_key = 0x7f10005c;

    public static int google_storage_bucket = 0x7f10005d;

    public static int loading = 0x7f100061;

    /**
     * The value jumps from loading (0x7f100061) to no (0x7f1000d0); no field in this class holds
     * the numbers between.
     */
    public static int no = 0x7f1000d0;

    public static int no_thanks = 0x7f1000d1;

    public static int notification_text = 0x7f1000d2;

    public static int notification_title = 0x7f1000d3;

    public static int project_id = 0x7f1000e4;

    public static int rate_now = 0x7f1000e5;

    public static int rate_us = 0x7f1000e6;

    public static int remove_ads = 0x7f1000e7;

    public static int share_app_link_text = 0x7f1000f3;

    public static int share_dialog_title = 0x7f1000f4;

    public static int share_puzzle_text_placeholder = 0x7f1000f5;

    public static int share_puzzle_title = 0x7f1000f6;

    public static int sort_difficulty = 0x7f1000f9;

    public static int sort_popularity = 0x7f1000fa;

    public static int tab_completed = 0x7f1000fc;

    public static int tab_not_completed = 0x7f1000fd;

    public static int unlock_all_pictures = 0x7f1000fe;

    public static int we_are_working = 0x7f100100;

    public static int yes = 0x7f100101;

    public static int your_rating = 0x7f100102;

    private string() {
      // No instances.
    }
  }

  /**
   * Style values start 0x7f11. Theme_velsarel is 0x7f1102bb, far above the two AppTheme_ entries
   * at 0x7f11000b and 0x7f11000c, so style numbers are sparse here too.
   */
  public static final class style {
    public static int AppTheme_FullScreen = 0x7f11000b;

    public static int AppTheme_NoActionBar = 0x7f11000c;

    public static int Theme_velsarel = 0x7f1102bb;

    private style() {
      // No instances.
    }
  }

  /**
   * XML resource values run from 0x7f130000 to 0x7f130002 with no gaps; like every other nested
   * class, this one holds only static int fields and a private constructor.
   */
  public static final class xml {
    public static int backup_rules = 0x7f130000;

    public static int data_extraction_rules = 0x7f130001;

    public static int file_paths = 0x7f130002;

    private xml() {
      // No instances.
    }
  }
}
