package mapdata;

import imdf.ImdfFeatureCollection;

/**
 * Stand-in for the indoor-map SDK's level data (mapdata.LevelData; served by no registry): the
 * IMDF layers of one level (field, levels, units, fixtures, openings) and every level's outline.
 */
public class LevelData {
    public ImdfFeatureCollection field;
    public ImdfFeatureCollection levels;
    public ImdfFeatureCollection units;
    public ImdfFeatureCollection fixtures;
    public ImdfFeatureCollection openings;
    public ImdfFeatureCollection allLevels;
}
