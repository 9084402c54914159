package jwt;

import java.util.Map;

/**
 * Creates new {@link JwtBuilder} instances.
 */
public final class Jwts {

    public static final Class[] CLAIM_TYPES = new Class[]{Map.class};

    /**
     * Creates and returns a new {@link JwtBuilder} instance by instantiating the implementation class by name.
     *
     * @return a new {@link JwtBuilder} instance
     */
    public static JwtBuilder builder() {
        // Each call gives a new builder. The implementation is referenced only by this name
        // string, so it must exist at runtime under it.
        return (JwtBuilder) io.jsonwebtoken.lang.Classes.newInstance("io.jsonwebtoken.impl.DefaultJwtBuilder");
    }
}
