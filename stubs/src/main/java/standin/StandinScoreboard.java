// Stand-in server: a scoreboard whose sidebar objective `show` prints.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.Setter;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class StandinScoreboard implements Scoreboard {

    private final Map<String, StandinObjective> objectives = new LinkedHashMap<>();

    /**
     * Setting a display slot here leaves any other objective in that slot, unlike Bukkit, where a
     * slot holds one objective at a time; sidebar then lists every sidebar objective.
     */
    @Setter
    private static class StandinObjective implements Objective {
        private String displayName;
        private DisplaySlot displaySlot;
        private final Map<String, Integer> scores = new LinkedHashMap<>();

        @Override
        public Score getScore(String entry) {
            return score -> scores.put(entry, score);
        }
    }

    @Override
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        StandinObjective objective = new StandinObjective();
        objective.displayName = name;
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public void resetScores(String entry) {
        objectives.values().forEach(objective -> objective.scores.remove(entry));
    }

    /** The sidebar's title, then its entries from the highest score down; empty without a sidebar. */
    List<String> sidebar() {
        List<String> lines = new ArrayList<>();
        objectives.values().stream().filter(objective -> objective.displaySlot == DisplaySlot.SIDEBAR).forEach(objective -> {
            lines.add(objective.displayName);
            objective.scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(entry -> lines.add(entry.getKey()));
        });
        return lines;
    }
}
