package com.brivovex.mobile.android.ballpark.models;

import java.io.Serializable;

/**
 * A combination of two strongly typed objects.
 * The {@link #create(Object, Object) create} method infers the type parameters, reducing code.
 *
 * @param <F> the type of the first object
 * @param <S> the type of the second object
 */
public class Pair<F, S> implements Serializable
{
    /**
     * The first object of the pair
     */
    public final F first;

    /**
     * The second object of the pair
     */
    public final S second;

    /**
     * Creates a new {@code Pair} with the given objects
     */
    public Pair(F a, S b) {
        first = a;
        second = b;
    }

    /**
     * Compares {@code this} to another Pair. Returns {@code true}, if and only if {@code other} is also a Pair and if
     * for each field a.k.a. {@code first} and {@code second} the value in the other Pair is equal to those in
     * {@code this}.
     * 
     * @param other the {@code Object} to compare to.
     * @return {@code true} if {@code this} equals {@code other}, {@code false} otherwise
     */
    @Override
    public boolean equals(Object other) {
        // Type arguments are erased, so pairs with equal contents are equal whatever their
        // declared types.
        if (other instanceof Pair<?, ?>) {
            Pair<?, ?> otherPair = (Pair<?, ?>) other;

            return objectsEqual(otherPair.first, first) && objectsEqual(otherPair.second, second);
        }
        return false;
    }

    private static boolean objectsEqual(Object a, Object b) {
        // a == b covers the case where both are null. Otherwise a must be non-null to call equals.
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Generates and returns a new hash code.
     * 
     * @return the hash code of this Pair
     */
    @Override
    public int hashCode() {
        // XOR makes Pair(a, b) and Pair(b, a) hash alike. A pair whose elements have equal hash
        // codes hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    /**
     * A convenience method for creating an immutable pair. Using this rather than the {@link Pair#Pair(Object, Object)}
     * method means you can skip having to type the classes; the compiler will infer the relevant types as necessary.
     * 
     * @param a The first element in the pair
     * @param b The second element in the pair
     * @return a Pair that is holding the given elements
     */
    public static <A, B> Pair<A, B> create(A a, B b) {
        // The pair is serializable only if both elements are.
        return new Pair<A, B>(a, b);
    }
}
