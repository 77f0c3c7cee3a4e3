/*
 * Gravity levels whose names Events matches inside brackets, such as "[LOW]".
 */
package ch.obvadex.lasagneFlags;

public enum GravityFlag {
    VERY_LOW, LOW, HIGH, VERY_HIGH, INVERSED, NORMAL;
}
