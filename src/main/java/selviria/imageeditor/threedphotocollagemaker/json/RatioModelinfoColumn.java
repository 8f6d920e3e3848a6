/*
 * Builds a fixed, ordered table of 64 RatioModel entries, each made from a five-slot int array, so
 * code holding an index can fetch the matching entry with ratioinfo.get(index). The constructor
 * fills the list once, and the place of each add call is the index its entry gets. Entries fall
 * into bands by how many leading slots are nonzero, from two up to five, with the remaining slots
 * left at 0.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import java.util.ArrayList;
import java.util.List;

public class RatioModelinfoColumn{
    /**
     * Lookups are by list index, and the list is public and mutable, so adding or removing an
     * entry anywhere but the end shifts every later index.
     */
    public List<RatioModel> ratioinfo = new ArrayList<>();
    /**
     * Starts at 0; this class never sets it to anything else.
     */
    public int position;

    /**
     * Each call builds a fresh list of new RatioModel objects, so separate instances share no
     * entries; the add calls must stay in this order because every index depends on it.
     */
    public RatioModelinfoColumn() {
        // Index 0 gets new int[5], which Java fills with five zeros, so this entry has no nonzero
        // slot.
        this.ratioinfo.add(new RatioModel(new int[5]));
        // Indices 1 to 6 use two nonzero slots; index 2 is {1, 2, 0, 0, 0} and index 3 is {2, 1,
        // 0, 0, 0}, the same values swapped.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        // Indices 7 to 20 use three nonzero slots with at most one 2, as at index 14, {1, 1, 2, 0,
        // 0}.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 2, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 0, 0}));
        // Indices 21 to 41 use four nonzero slots; index 24, {1, 2, 2, 1, 0}, is the only one in
        // this band with two slots set to 2.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 2, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 2, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        // Indices 42 to 63 fill all five slots with 1, except for a single 2 at indices 45, 49, 53
        // and 57.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 2, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        // Index 63 is the last entry, so size() is 64 and get(64) or anything higher throws
        // IndexOutOfBoundsException.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
    }
}
