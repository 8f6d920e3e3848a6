/*
 * Builds a fixed, ordered table of 64 RatioModel entries from five-slot int arrays, looked up by
 * list index through ratioinfo.get(index). It is built the same way as the column table, but the
 * arrays sit at different indices. For example, this table has {2, 1, 0, 0, 0} at index 5, while
 * the column table has it at index 3. Code that picks an entry by index must therefore use the
 * table it was built for.
 */
package selviria.imageeditor.threedphotocollagemaker.json;

import java.util.ArrayList;
import java.util.List;

public class RatioModelinfoRow{
    /**
     * The index of each entry is its insertion order; the list is public and mutable, so inserting
     * or removing entries before the end shifts every later index.
     */
    public List<RatioModel> ratioinfo = new ArrayList<>();
    /**
     * Starts at 0; this class never sets it to anything else.
     */
    public int position;

    /**
     * Each call creates a new list and new RatioModel objects, so two instances share no entries;
     * keep the add order, since lookups by index rely on it.
     */
    public RatioModelinfoRow() {
        // Index 0 is new int[5], which Java fills with five zeros, so no slot is nonzero.
        this.ratioinfo.add(new RatioModel(new int[5]));
        // Indices 1 to 6 use two nonzero slots; the first four are {1, 1, 0, 0, 0}, then index 5
        // is {2, 1, 0, 0, 0} and index 6 is {1, 2, 0, 0, 0}.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 0, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 0, 0, 0}));
        // Indices 7 to 20 use three nonzero slots with at most one 2, as at index 19, {1, 1, 2, 0,
        // 0}.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 2, 0, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 0, 0}));
        // Indices 21 to 41 use four nonzero slots; index 25, {2, 1, 1, 2, 0}, is the only one in
        // this band with two slots set to 2.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 2, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 2, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
        // From index 42 on, entries fill all five slots, except index 44, which has the four-slot
        // array {1, 1, 1, 1, 0}.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 2, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 0}));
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
        this.ratioinfo.add(new RatioModel(new int[]{2, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
        // Index 63 is the last entry, so size() is 64 and get(64) or any higher index throws
        // IndexOutOfBoundsException.
        this.ratioinfo.add(new RatioModel(new int[]{1, 1, 1, 1, 1}));
    }
}
