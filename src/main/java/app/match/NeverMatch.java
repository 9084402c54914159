/*
 * Supplies a Matcher2 that rejects every value without calling the callback. It also supplies a
 * factory whose create ignores both arguments and returns the one shared instance.
 */
package app.match;

import app.target.MatchTarget;

public class NeverMatch<R> implements Matcher2<R> {
    /**
     * The matcher holds no state that depends on R, so one instance can be cast to any element
     * type.
     */
    public static final NeverMatch<?> INSTANCE = new NeverMatch<>();
    public static final MatchFactory<?> FACTORY = new NeverMatchFactory<>();
    @SuppressWarnings("unchecked")
    public static <R> MatchFactory<R> factory() {
        // The unchecked cast is harmless because the factory never produces anything typed by R
        // except the stateless shared matcher.
        return (MatchFactory<R>)FACTORY;
    }

    @Override
    public boolean matches(Object val, Matcher2.Callback callback) {
        return false;
    }

    public static class NeverMatchFactory<R> implements MatchFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public Matcher2<R> create(MatchTarget right, boolean immutable) {
            return (Matcher2<R>) NeverMatch.INSTANCE;
        }
    }
}
