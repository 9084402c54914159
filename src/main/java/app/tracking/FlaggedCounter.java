/*
 * Pairs a public count with a flag; only the count has a getter.
 */
package app.tracking;

public class FlaggedCounter {
    public int count;
    public boolean flagged;

    public int getCount() {
        return count;
    }
}
