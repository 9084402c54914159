/*
 * Holds two values in the public fields a and b and compares pairs by value: two pairs are equal
 * when both parts are equal. Both parts must be non-null for equals and hashCode.
 */
package app.util;

public class Pair2<L,R> {

    public L a;
    public R b;

    public Pair2(L l, R r){
        a = l;
        b = r;
    }
    public L getFirst(){ return a; }
    public R getSecond(){ return b; }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Pair2) {
            Pair2<L,R> that = (Pair2<L,R>) other;

            return this.a.equals(that.getFirst()) && this.b.equals(that.getSecond());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (this.a.hashCode() ^ this.b.hashCode());
    }
}
