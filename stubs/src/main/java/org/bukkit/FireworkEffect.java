// Stand-in of Bukkit 1.8.8's org.bukkit.FireworkEffect and its builder.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Getter;

@Getter
public final class FireworkEffect {

    public enum Type {
        /**
         * Only two shapes exist here, while Bukkit also has STAR, BURST and CREEPER.
         */
        BALL, BALL_LARGE
    }

    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final Type type;

    private FireworkEffect(Builder builder) {
        this.flicker = builder.flicker;
        this.trail = builder.trail;
        this.colors = new ArrayList<>(builder.colors);
        this.type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private boolean flicker;
        private boolean trail;
        private final List<Color> colors = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder withTrail() {
            this.trail = true;
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Null colours are accepted here, while Bukkit refuses them.
         */
        public Builder withColor(Color... colors) {
            this.colors.addAll(Arrays.asList(colors));
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("A firework effect needs a colour");
            }
            return new FireworkEffect(this);
        }
    }
}
