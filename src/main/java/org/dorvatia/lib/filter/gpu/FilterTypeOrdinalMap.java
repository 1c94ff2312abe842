/*
 * Holds a table from each GPUFilterType ordinal to a fixed case number, filled once when the class
 * is first initialised. Switches over filter types can then use stable numbers that do not depend
 * on the enum's declaration order. Callers index ordinalMap with a constant's ordinal() and branch
 * on the number found.
 */
package org.dorvatia.lib.filter.gpu;

/** Maps each filter type's ordinal to the case index used when switching over filter types. */
final class FilterTypeOrdinalMap
{
    /**
     * Length equals the number of enum constants, so every ordinal is a valid index; a constant
     * not listed below keeps the default 0, which matches none of the case numbers 1 to 54.
     */
    static final int[] ordinalMap;
    
    static {
        // Sized from values() at initialisation time, so adding a constant to the enum grows the
        // table without changes here, though the new entry reads 0 until assigned.
        ordinalMap = new int[GPUFilterType.values().length];
        // Numbers start at 1 so that 0 can mean an unassigned constant; TEST, for example, maps to
        // 1 whatever its position in the enum.
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.TEST.ordinal()] = 1;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.NOFILTER.ordinal()] = 2;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F1.ordinal()] = 3;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F2.ordinal()] = 4;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F3.ordinal()] = 5;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F4.ordinal()] = 6;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F5.ordinal()] = 7;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F6.ordinal()] = 8;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F7.ordinal()] = 9;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F8.ordinal()] = 10;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F9.ordinal()] = 11;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F10.ordinal()] = 12;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F11.ordinal()] = 13;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F12.ordinal()] = 14;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F13.ordinal()] = 15;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F14.ordinal()] = 16;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F15.ordinal()] = 17;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F16.ordinal()] = 18;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F17.ordinal()] = 19;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F18.ordinal()] = 20;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F19.ordinal()] = 21;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F20.ordinal()] = 22;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F21.ordinal()] = 23;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F22.ordinal()] = 24;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.F23.ordinal()] = 25;
        // The numbering continues without gaps across the named filters: AMARO follows F23's 25
        // with 26, and each later constant is one higher.
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.AMARO.ordinal()] = 26;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.MAYFAIR.ordinal()] = 27;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.RISE.ordinal()] = 28;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.HUDSON.ordinal()] = 29;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.VALENCIA.ordinal()] = 30;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.XPRO2.ordinal()] = 31;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.SIERRA.ordinal()] = 32;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.WILLOW.ordinal()] = 33;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.LOFI.ordinal()] = 34;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.EARLYBIRD.ordinal()] = 35;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.SUTRO.ordinal()] = 36;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.TOASTER.ordinal()] = 37;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.BRANNAN.ordinal()] = 38;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.INKWELL.ordinal()] = 39;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.WALDEN.ordinal()] = 40;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.HEFE.ordinal()] = 41;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.NASHVILLE.ordinal()] = 42;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.Y1977.ordinal()] = 43;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.KELVIN.ordinal()] = 44;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.Y1970.ordinal()] = 45;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.Y1975.ordinal()] = 46;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.BWRetro.ordinal()] = 47;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.ASHBY.ordinal()] = 48;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.CHARMES.ordinal()] = 49;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.CLARENDON.ordinal()] = 50;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.DOGPATCH.ordinal()] = 51;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.GINGHAM.ordinal()] = 52;
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.BLEND_SCREEN.ordinal()] = 53;
        // The last assignment gives 54, the highest case number. Because assignments are indexed
        // by ordinal, reordering enum constants leaves every case number unchanged, while renaming
        // or removing a listed constant stops this class compiling.
        FilterTypeOrdinalMap.ordinalMap[GPUFilterType.IS_L10.ordinal()] = 54;
    }
}
