package model;

/**
 * A holder of int coordinates (app/coords: Coordinates2, IntTriple). Nothing calls a member through this type.
 */
public interface Coordinates {
}
