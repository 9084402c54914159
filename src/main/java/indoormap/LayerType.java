/*
 * Names the map layers that MapStyle.applyLayerStyle styles in different ways.
 */
package indoormap;

public enum LayerType {
    Levels,
    Units,
    Fixtures,
    Details,
    Openings,
    Field
}
