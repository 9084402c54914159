/*
 * Declares a fluent JWT builder: setters and claim return the builder for chaining, signWith
 * attaches a signing key, and compact produces the token string.
 */
package jwt;

import io.jsonwebtoken.security.InvalidKeyException;

import java.security.Key;
import java.util.Date;

public interface JwtBuilder {
    JwtBuilder setIssuer(String issuer);
    JwtBuilder setSubject(String subject);
    JwtBuilder setAudience(String audience);
    JwtBuilder setExpiration(Date expiration);
    JwtBuilder setIssuedAt(Date iat);
    JwtBuilder claim(String key, Object value);
    String compact();
    JwtBuilder signWith(Key key) throws InvalidKeyException;
}
