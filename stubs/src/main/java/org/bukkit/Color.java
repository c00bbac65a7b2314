// Stand-in of Bukkit 1.8.8's org.bukkit.Color: an RGB colour.
package org.bukkit;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public final class Color {

    public static final Color WHITE = fromRGB(0xFFFFFF);
    public static final Color GREEN = fromRGB(0x008000);
    public static final Color RED = fromRGB(0xFF0000);
    public static final Color LIME = fromRGB(0x00FF00);

    private final int rgb;

    private Color(int rgb) {
        this.rgb = rgb;
    }

    public static Color fromRGB(int red, int green, int blue) {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) {
            throw new IllegalArgumentException("Colour parts must be 0 to 255");
        }
        return new Color(red << 16 | green << 8 | blue);
    }

    public static Color fromRGB(int rgb) {
        // Bits above the low 24 are dropped here, while Bukkit throws when any are set.
        return new Color(rgb & 0xFFFFFF);
    }

    public int asRGB() {
        return rgb;
    }
}
