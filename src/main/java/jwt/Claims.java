package jwt;

import java.util.Map;

/**
 * A JWT claims set: a {@link java.util.Map} whose entries are the claims.
 */
public interface Claims extends Map<String, Object> {
}
