package jwt;

import java.util.Map;

/**
 * Self-typed base map for claims types.
 *
 * @param <T> the implementing type
 */
public interface ClaimsBase<T extends ClaimsBase<T>> extends Map<String, Object> {
}
