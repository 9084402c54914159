/*
 * Produces a Matcher2 for a given MatchTarget, given a flag saying whether the result should be
 * immutable.
 */
package app.match;

import app.target.MatchTarget;

public interface MatchFactory<R> {
    Matcher2<R> create(MatchTarget right, boolean immutable);
}
