/*
 * Turns the loaded list of puzzle items into the GridItem list that the menu grid displays. The
 * core routine walks a fixed, hand-ordered sequence of source indices 0 to 153. For each index it
 * pairs the plain and _done thumbnail drawables bearing that number with the id and status read
 * from the item at the same position. It then appends every later item without thumbnails. The
 * public menu entry points call that routine, and when difficulty sorting is requested and the
 * PuzzleDifficulty singleton reports it is initialized, they hand the finished list to it for
 * reordering. Nothing is stored between calls, so each call builds a new list from its input.
 */
package com.velsarel;

import infrastructure.gson.BasicJsonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ordered list of grid items for the puzzle menu.
 */
public class GridListBuilder
{
    /**
     * Sort mode for listForMenuGrid. Only this value leads to a reorder, and only when
     * PuzzleDifficulty reports it is initialized; otherwise the curated order is returned as
     * built.
     */
    public static final int SORT_DIFFICULTY = 0;
    /**
     * Accepted by listForMenuGrid but never compared against in this class. Passing it, or any int
     * other than SORT_DIFFICULTY such as 7 or -1, gives exactly the same result as the
     * one-argument listForMenuGrid.
     */
    public static final int SORT_POPULARITY = 1;

    /**
     * Returns a fresh, modifiable, empty ArrayList no matter what allItems contains. The argument
     * is never read, so a null or short input list does not throw here, unlike the menu grid
     * methods.
     */
    public static List<GridItem> listForBeginner(List<BasicJsonItem> allItems) {
        // A new list is made on each call, so callers that add to the result do not affect later
        // calls.
        List<GridItem> result = new ArrayList<GridItem>();
        return result;
    }

    /**
     * Behaves the same as listForBeginner: allItems is ignored and the result is a new empty list
     * each time, so nothing from the loaded items reaches a caller through this method.
     */
    public static List<GridItem> listForAdvanced(List<BasicJsonItem> allItems) {
        List<GridItem> result = new ArrayList<GridItem>();
        return result;
    }

    /**
     * Builds the curated display order. Preconditions: allItems must be non-null and hold at least
     * 154 entries, because the fixed part below calls get on every index from 0 to 153. With 153
     * or fewer entries, List.get throws IndexOutOfBoundsException partway through and no list is
     * returned. Within each call the drawable number and the source index always match, so moving
     * an entry means moving the whole call, never just its thumbnail arguments.
     */
    private static List<GridItem> listForCurated(List<BasicJsonItem> allItems) {
        // The order of the add calls below is the display order before any sorting. Each appended
        // item's position is its zero-based position among these calls, not its index in allItems.
        List<GridItem> result = new ArrayList<GridItem>();

        // The grid starts with source index 21, not 0, so position 0 of the result holds the item
        // from allItems.get(21) with thumbnail_21 and thumbnail_21_done. The same two getters are
        // read from the same source element, keeping id and status in step.
        result.add(new GridItem(AppResources.drawable.thumbnail_21, AppResources.drawable.thumbnail_21_done, allItems.get(21).getId(), allItems.get(21).getStatus(),
                false));
        // Position 1 holds source index 1. Every entry in the fixed part passes false as the last
        // GridItem argument, so no item here differs from another in that flag.
        result.add(new GridItem(AppResources.drawable.thumbnail_1, AppResources.drawable.thumbnail_1_done, allItems.get(1).getId(), allItems.get(1).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_44, AppResources.drawable.thumbnail_44_done, allItems.get(44).getId(), allItems.get(44).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_22, AppResources.drawable.thumbnail_22_done, allItems.get(22).getId(), allItems.get(22).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_4, AppResources.drawable.thumbnail_4_done, allItems.get(4).getId(), allItems.get(4).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_5, AppResources.drawable.thumbnail_5_done, allItems.get(5).getId(), allItems.get(5).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_6, AppResources.drawable.thumbnail_6_done, allItems.get(6).getId(), allItems.get(6).getStatus(),
                false));
        // Source indices 4 to 7 and 10 to 17 follow in ascending runs. Indices 8 and 9 are skipped
        // here and placed much later, at positions 53 and 54.
        result.add(new GridItem(AppResources.drawable.thumbnail_7, AppResources.drawable.thumbnail_7_done, allItems.get(7).getId(), allItems.get(7).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_10, AppResources.drawable.thumbnail_10_done, allItems.get(10).getId(), allItems.get(10).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_11, AppResources.drawable.thumbnail_11_done, allItems.get(11).getId(), allItems.get(11).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_12, AppResources.drawable.thumbnail_12_done, allItems.get(12).getId(), allItems.get(12).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_13, AppResources.drawable.thumbnail_13_done, allItems.get(13).getId(), allItems.get(13).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_14, AppResources.drawable.thumbnail_14_done, allItems.get(14).getId(), allItems.get(14).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_15, AppResources.drawable.thumbnail_15_done, allItems.get(15).getId(), allItems.get(15).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_16, AppResources.drawable.thumbnail_16_done, allItems.get(16).getId(), allItems.get(16).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_17, AppResources.drawable.thumbnail_17_done, allItems.get(17).getId(), allItems.get(17).getStatus(),
                false));
        // Position 16 holds source index 28; the jump from 17 past 18 to 27 means those indices
        // are picked up further down rather than dropped.
        result.add(new GridItem(AppResources.drawable.thumbnail_28, AppResources.drawable.thumbnail_28_done, allItems.get(28).getId(), allItems.get(28).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_29, AppResources.drawable.thumbnail_29_done, allItems.get(29).getId(), allItems.get(29).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_32, AppResources.drawable.thumbnail_32_done, allItems.get(32).getId(), allItems.get(32).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_33, AppResources.drawable.thumbnail_33_done, allItems.get(33).getId(), allItems.get(33).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_34, AppResources.drawable.thumbnail_34_done, allItems.get(34).getId(), allItems.get(34).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_35, AppResources.drawable.thumbnail_35_done, allItems.get(35).getId(), allItems.get(35).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_42, AppResources.drawable.thumbnail_42_done, allItems.get(42).getId(), allItems.get(42).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_43, AppResources.drawable.thumbnail_43_done, allItems.get(43).getId(), allItems.get(43).getStatus(),
                false));
        // Source index 92 is pulled forward to position 24, ahead of many lower indices. Moving it
        // elsewhere only changes display order, as long as the index still appears exactly once.
        result.add(new GridItem(AppResources.drawable.thumbnail_92, AppResources.drawable.thumbnail_92_done, allItems.get(92).getId(), allItems.get(92).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_72, AppResources.drawable.thumbnail_72_done, allItems.get(72).getId(), allItems.get(72).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_86, AppResources.drawable.thumbnail_86_done, allItems.get(86).getId(), allItems.get(86).getStatus(),
                false));
        // Source index 0 lands at position 27, computed as the 28th add call counted from zero. A
        // caller that assumes result.get(0) corresponds to allItems.get(0) would get index 21
        // instead.
        result.add(new GridItem(AppResources.drawable.thumbnail_0, AppResources.drawable.thumbnail_0_done, allItems.get(0).getId(), allItems.get(0).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_88, AppResources.drawable.thumbnail_88_done, allItems.get(88).getId(), allItems.get(88).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_2, AppResources.drawable.thumbnail_2_done, allItems.get(2).getId(), allItems.get(2).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_53, AppResources.drawable.thumbnail_53_done, allItems.get(53).getId(), allItems.get(53).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_49, AppResources.drawable.thumbnail_49_done, allItems.get(49).getId(), allItems.get(49).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_3, AppResources.drawable.thumbnail_3_done, allItems.get(3).getId(), allItems.get(3).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_50, AppResources.drawable.thumbnail_50_done, allItems.get(50).getId(), allItems.get(50).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_46, AppResources.drawable.thumbnail_46_done, allItems.get(46).getId(), allItems.get(46).getStatus(),
                false));
        // Indices in the 45 to 53 range are interleaved here out of numeric order, for example 46,
        // 48, 52, 51, so neighbours in the grid are not neighbours in allItems.
        result.add(new GridItem(AppResources.drawable.thumbnail_48, AppResources.drawable.thumbnail_48_done, allItems.get(48).getId(), allItems.get(48).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_52, AppResources.drawable.thumbnail_52_done, allItems.get(52).getId(), allItems.get(52).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_51, AppResources.drawable.thumbnail_51_done, allItems.get(51).getId(), allItems.get(51).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_91, AppResources.drawable.thumbnail_91_done, allItems.get(91).getId(), allItems.get(91).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_87, AppResources.drawable.thumbnail_87_done, allItems.get(87).getId(), allItems.get(87).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_58, AppResources.drawable.thumbnail_58_done, allItems.get(58).getId(), allItems.get(58).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_74, AppResources.drawable.thumbnail_74_done, allItems.get(74).getId(), allItems.get(74).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_61, AppResources.drawable.thumbnail_61_done, allItems.get(61).getId(), allItems.get(61).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_62, AppResources.drawable.thumbnail_62_done, allItems.get(62).getId(), allItems.get(62).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_63, AppResources.drawable.thumbnail_63_done, allItems.get(63).getId(), allItems.get(63).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_45, AppResources.drawable.thumbnail_45_done, allItems.get(45).getId(), allItems.get(45).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_71, AppResources.drawable.thumbnail_71_done, allItems.get(71).getId(), allItems.get(71).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_30, AppResources.drawable.thumbnail_30_done, allItems.get(30).getId(), allItems.get(30).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_24, AppResources.drawable.thumbnail_24_done, allItems.get(24).getId(), allItems.get(24).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_23, AppResources.drawable.thumbnail_23_done, allItems.get(23).getId(), allItems.get(23).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_75, AppResources.drawable.thumbnail_75_done, allItems.get(75).getId(), allItems.get(75).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_31, AppResources.drawable.thumbnail_31_done, allItems.get(31).getId(), allItems.get(31).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_54, AppResources.drawable.thumbnail_54_done, allItems.get(54).getId(), allItems.get(54).getStatus(),
                false));
        // Source index 8 appears at position 53 and index 9 at 54, the slots skipped near the
        // start.
        result.add(new GridItem(AppResources.drawable.thumbnail_8, AppResources.drawable.thumbnail_8_done, allItems.get(8).getId(), allItems.get(8).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_9, AppResources.drawable.thumbnail_9_done, allItems.get(9).getId(), allItems.get(9).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_18, AppResources.drawable.thumbnail_18_done, allItems.get(18).getId(), allItems.get(18).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_57, AppResources.drawable.thumbnail_57_done, allItems.get(57).getId(), allItems.get(57).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_68, AppResources.drawable.thumbnail_68_done, allItems.get(68).getId(), allItems.get(68).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_19, AppResources.drawable.thumbnail_19_done, allItems.get(19).getId(), allItems.get(19).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_83, AppResources.drawable.thumbnail_83_done, allItems.get(83).getId(), allItems.get(83).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_69, AppResources.drawable.thumbnail_69_done, allItems.get(69).getId(), allItems.get(69).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_25, AppResources.drawable.thumbnail_25_done, allItems.get(25).getId(), allItems.get(25).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_65, AppResources.drawable.thumbnail_65_done, allItems.get(65).getId(), allItems.get(65).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_84, AppResources.drawable.thumbnail_84_done, allItems.get(84).getId(), allItems.get(84).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_20, AppResources.drawable.thumbnail_20_done, allItems.get(20).getId(), allItems.get(20).getStatus(),
                false));
        // Position 65 holds source index 26. The fixed part places each index from 0 to 153
        // exactly once, so the result holds no duplicates and misses none of those indices.
        result.add(new GridItem(AppResources.drawable.thumbnail_26, AppResources.drawable.thumbnail_26_done, allItems.get(26).getId(), allItems.get(26).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_89, AppResources.drawable.thumbnail_89_done, allItems.get(89).getId(), allItems.get(89).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_67, AppResources.drawable.thumbnail_67_done, allItems.get(67).getId(), allItems.get(67).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_27, AppResources.drawable.thumbnail_27_done, allItems.get(27).getId(), allItems.get(27).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_47, AppResources.drawable.thumbnail_47_done, allItems.get(47).getId(), allItems.get(47).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_85, AppResources.drawable.thumbnail_85_done, allItems.get(85).getId(), allItems.get(85).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_90, AppResources.drawable.thumbnail_90_done, allItems.get(90).getId(), allItems.get(90).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_66, AppResources.drawable.thumbnail_66_done, allItems.get(66).getId(), allItems.get(66).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_64, AppResources.drawable.thumbnail_64_done, allItems.get(64).getId(), allItems.get(64).getStatus(),
                false));
        // Indices 94, 95 and 96 stay consecutive at positions 74 to 76. Other high indices below
        // 105, such as 97 to 104, are scattered among lower ones in the entries that follow.
        result.add(new GridItem(AppResources.drawable.thumbnail_94, AppResources.drawable.thumbnail_94_done, allItems.get(94).getId(), allItems.get(94).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_95, AppResources.drawable.thumbnail_95_done, allItems.get(95).getId(), allItems.get(95).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_96, AppResources.drawable.thumbnail_96_done, allItems.get(96).getId(), allItems.get(96).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_55, AppResources.drawable.thumbnail_55_done, allItems.get(55).getId(), allItems.get(55).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_59, AppResources.drawable.thumbnail_59_done, allItems.get(59).getId(), allItems.get(59).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_98, AppResources.drawable.thumbnail_98_done, allItems.get(98).getId(), allItems.get(98).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_93, AppResources.drawable.thumbnail_93_done, allItems.get(93).getId(), allItems.get(93).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_36, AppResources.drawable.thumbnail_36_done, allItems.get(36).getId(), allItems.get(36).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_97, AppResources.drawable.thumbnail_97_done, allItems.get(97).getId(), allItems.get(97).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_37, AppResources.drawable.thumbnail_37_done, allItems.get(37).getId(), allItems.get(37).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_56, AppResources.drawable.thumbnail_56_done, allItems.get(56).getId(), allItems.get(56).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_39, AppResources.drawable.thumbnail_39_done, allItems.get(39).getId(), allItems.get(39).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_99, AppResources.drawable.thumbnail_99_done, allItems.get(99).getId(), allItems.get(99).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_38, AppResources.drawable.thumbnail_38_done, allItems.get(38).getId(), allItems.get(38).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_60, AppResources.drawable.thumbnail_60_done, allItems.get(60).getId(), allItems.get(60).getStatus(),
                false));
        // Source index 100 sits at position 89, between 60 and 40. Below 105 the position and the
        // index only match by coincidence.
        result.add(new GridItem(AppResources.drawable.thumbnail_100, AppResources.drawable.thumbnail_100_done, allItems.get(100).getId(), allItems.get(100).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_40, AppResources.drawable.thumbnail_40_done, allItems.get(40).getId(), allItems.get(40).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_41, AppResources.drawable.thumbnail_41_done, allItems.get(41).getId(), allItems.get(41).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_101, AppResources.drawable.thumbnail_101_done, allItems.get(101).getId(), allItems.get(101).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_70, AppResources.drawable.thumbnail_70_done, allItems.get(70).getId(), allItems.get(70).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_73, AppResources.drawable.thumbnail_73_done, allItems.get(73).getId(), allItems.get(73).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_102, AppResources.drawable.thumbnail_102_done, allItems.get(102).getId(), allItems.get(102).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_76, AppResources.drawable.thumbnail_76_done, allItems.get(76).getId(), allItems.get(76).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_77, AppResources.drawable.thumbnail_77_done, allItems.get(77).getId(), allItems.get(77).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_103, AppResources.drawable.thumbnail_103_done, allItems.get(103).getId(), allItems.get(103).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_78, AppResources.drawable.thumbnail_78_done, allItems.get(78).getId(), allItems.get(78).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_79, AppResources.drawable.thumbnail_79_done, allItems.get(79).getId(), allItems.get(79).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_80, AppResources.drawable.thumbnail_80_done, allItems.get(80).getId(), allItems.get(80).getStatus(),
                false));
        // Source index 104 at position 102 is the last entry whose position differs from its
        // index.
        result.add(new GridItem(AppResources.drawable.thumbnail_104, AppResources.drawable.thumbnail_104_done, allItems.get(104).getId(), allItems.get(104).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_81, AppResources.drawable.thumbnail_81_done, allItems.get(81).getId(), allItems.get(81).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_82, AppResources.drawable.thumbnail_82_done, allItems.get(82).getId(), allItems.get(82).getStatus(),
                false));
        // From here on, position equals source index: 105 goes to position 105, 106 to 106, and so
        // on through 153. Inserting or removing a call anywhere above would shift all of these by
        // one.
        result.add(new GridItem(AppResources.drawable.thumbnail_105, AppResources.drawable.thumbnail_105_done, allItems.get(105).getId(), allItems.get(105).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_106, AppResources.drawable.thumbnail_106_done, allItems.get(106).getId(), allItems.get(106).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_107, AppResources.drawable.thumbnail_107_done, allItems.get(107).getId(), allItems.get(107).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_108, AppResources.drawable.thumbnail_108_done, allItems.get(108).getId(), allItems.get(108).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_109, AppResources.drawable.thumbnail_109_done, allItems.get(109).getId(), allItems.get(109).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_110, AppResources.drawable.thumbnail_110_done, allItems.get(110).getId(), allItems.get(110).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_111, AppResources.drawable.thumbnail_111_done, allItems.get(111).getId(), allItems.get(111).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_112, AppResources.drawable.thumbnail_112_done, allItems.get(112).getId(), allItems.get(112).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_113, AppResources.drawable.thumbnail_113_done, allItems.get(113).getId(), allItems.get(113).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_114, AppResources.drawable.thumbnail_114_done, allItems.get(114).getId(), allItems.get(114).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_115, AppResources.drawable.thumbnail_115_done, allItems.get(115).getId(), allItems.get(115).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_116, AppResources.drawable.thumbnail_116_done, allItems.get(116).getId(), allItems.get(116).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_117, AppResources.drawable.thumbnail_117_done, allItems.get(117).getId(), allItems.get(117).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_118, AppResources.drawable.thumbnail_118_done, allItems.get(118).getId(), allItems.get(118).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_119, AppResources.drawable.thumbnail_119_done, allItems.get(119).getId(), allItems.get(119).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_120, AppResources.drawable.thumbnail_120_done, allItems.get(120).getId(), allItems.get(120).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_121, AppResources.drawable.thumbnail_121_done, allItems.get(121).getId(), allItems.get(121).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_122, AppResources.drawable.thumbnail_122_done, allItems.get(122).getId(), allItems.get(122).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_123, AppResources.drawable.thumbnail_123_done, allItems.get(123).getId(), allItems.get(123).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_124, AppResources.drawable.thumbnail_124_done, allItems.get(124).getId(), allItems.get(124).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_125, AppResources.drawable.thumbnail_125_done, allItems.get(125).getId(), allItems.get(125).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_126, AppResources.drawable.thumbnail_126_done, allItems.get(126).getId(), allItems.get(126).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_127, AppResources.drawable.thumbnail_127_done, allItems.get(127).getId(), allItems.get(127).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_128, AppResources.drawable.thumbnail_128_done, allItems.get(128).getId(), allItems.get(128).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_129, AppResources.drawable.thumbnail_129_done, allItems.get(129).getId(), allItems.get(129).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_130, AppResources.drawable.thumbnail_130_done, allItems.get(130).getId(), allItems.get(130).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_131, AppResources.drawable.thumbnail_131_done, allItems.get(131).getId(), allItems.get(131).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_132, AppResources.drawable.thumbnail_132_done, allItems.get(132).getId(), allItems.get(132).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_133, AppResources.drawable.thumbnail_133_done, allItems.get(133).getId(), allItems.get(133).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_134, AppResources.drawable.thumbnail_134_done, allItems.get(134).getId(), allItems.get(134).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_135, AppResources.drawable.thumbnail_135_done, allItems.get(135).getId(), allItems.get(135).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_136, AppResources.drawable.thumbnail_136_done, allItems.get(136).getId(), allItems.get(136).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_137, AppResources.drawable.thumbnail_137_done, allItems.get(137).getId(), allItems.get(137).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_138, AppResources.drawable.thumbnail_138_done, allItems.get(138).getId(), allItems.get(138).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_139, AppResources.drawable.thumbnail_139_done, allItems.get(139).getId(), allItems.get(139).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_140, AppResources.drawable.thumbnail_140_done, allItems.get(140).getId(), allItems.get(140).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_141, AppResources.drawable.thumbnail_141_done, allItems.get(141).getId(), allItems.get(141).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_142, AppResources.drawable.thumbnail_142_done, allItems.get(142).getId(), allItems.get(142).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_143, AppResources.drawable.thumbnail_143_done, allItems.get(143).getId(), allItems.get(143).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_144, AppResources.drawable.thumbnail_144_done, allItems.get(144).getId(), allItems.get(144).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_145, AppResources.drawable.thumbnail_145_done, allItems.get(145).getId(), allItems.get(145).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_146, AppResources.drawable.thumbnail_146_done, allItems.get(146).getId(), allItems.get(146).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_147, AppResources.drawable.thumbnail_147_done, allItems.get(147).getId(), allItems.get(147).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_148, AppResources.drawable.thumbnail_148_done, allItems.get(148).getId(), allItems.get(148).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_149, AppResources.drawable.thumbnail_149_done, allItems.get(149).getId(), allItems.get(149).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_150, AppResources.drawable.thumbnail_150_done, allItems.get(150).getId(), allItems.get(150).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_151, AppResources.drawable.thumbnail_151_done, allItems.get(151).getId(), allItems.get(151).getStatus(),
                false));
        result.add(new GridItem(AppResources.drawable.thumbnail_152, AppResources.drawable.thumbnail_152_done, allItems.get(152).getId(), allItems.get(152).getStatus(),
                false));
        // The last fixed entry is index 153 at position 153, so the result holds exactly 154 items
        // when the loop below starts.
        result.add(new GridItem(AppResources.drawable.thumbnail_153, AppResources.drawable.thumbnail_153_done, allItems.get(153).getId(), allItems.get(153).getStatus(),
                false));

        // Items past the listed ones are appended in their own order, without thumbnails.
        for (int i = 154; i < allItems.size(); i++) {
            // The loop begins at 154, the first index the fixed part does not cover. With exactly
            // 154 input items it runs zero times. With 160 items it appends indices 154 to 159 at
            // positions 154 to 159, keeping the input order.
            BasicJsonItem item = allItems.get(i);
            // No numbered drawable constants are referenced for these indices, so the
            // NO_STATIC_THUMBNAIL marker fills both image slots. Id and status still come from the
            // source item, and the final flag stays false as in the fixed part.
            result.add(new GridItem(GridItem.NO_STATIC_THUMBNAIL, GridItem.NO_STATIC_THUMBNAIL,
                    item.getId(), item.getStatus(), false));
        }

        // The list is returned unsorted; any reordering is left to listForMenuGrid.
        return result;
    }

    /**
     * Builds the curated list and, when sortMode equals SORT_DIFFICULTY, lets PuzzleDifficulty
     * reorder it. Every other sortMode value returns the curated order unchanged. The input
     * preconditions of listForCurated apply here: null input or fewer than 154 items throws before
     * the sort mode is looked at.
     */
    public static List<GridItem> listForMenuGrid(List<BasicJsonItem> allItems, int sortMode) {
        // The curated list is always built first, so its exceptions surface regardless of
        // sortMode.
        List<GridItem> result = listForCurated(allItems);
        // The comparison is a plain int equality, so only 0 selects difficulty sorting.
        if (sortMode == SORT_DIFFICULTY) {
            // The shared PuzzleDifficulty instance is fetched through getInstance on each call; no
            // reference is cached in this class.
            PuzzleDifficulty difficulty = PuzzleDifficulty.getInstance();
            // If isInitialized returns false, the sort is skipped without error and the caller
            // receives the curated order. The return value of sortByDifficulty is not used, so
            // only changes it makes to the passed list itself show up in the result.
            if (difficulty.isInitialized()) difficulty.sortByDifficulty(result);
        }
        // The same list object built by listForCurated is returned, whether or not
        // sortByDifficulty ran on it.
        return result;
    }

    /**
     * Gives the same list as calling the two-argument form with any mode other than
     * SORT_DIFFICULTY: the curated order with no difficulty sorting.
     */
    public static List<GridItem> listForMenuGrid(List<BasicJsonItem> allItems) {
        // Delegates directly, so the 154-item minimum and the null check behaviour of
        // listForCurated hold here as well.
        return listForCurated(allItems);
    }
}
