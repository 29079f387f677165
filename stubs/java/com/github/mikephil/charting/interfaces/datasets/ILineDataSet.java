package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/**
 * Stand-in for MPAndroidChart's ILineDataSet (not served by any registry here): the type the app
 * keeps its line data sets in; its markers look entries up by x index.
 */
public interface ILineDataSet {

    /** The entry at this x index, or the one nearest to it; null when the set is empty. */
    Entry getEntryForXIndex(int xIndex);
}
