package app.signature;

import db.j_2;

import ga.e_2;

import java.security.MessageDigest;

public final class ObjectKey implements e_2 {

    public final Object value;

    public ObjectKey(Object value) {
        // Keys are hashed from value.toString(), so unequal values with equal strings give the
        // same digest.
        this.value = j_2.d(value);
    }

    @Override
    public void b(MessageDigest messageDigest) {
        messageDigest.update(value.toString().getBytes(e_2.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Equality and hashCode follow the wrapped value.
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + value + '}';
    }
}
