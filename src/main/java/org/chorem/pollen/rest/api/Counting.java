/*
 * Defines the counting methods listed in TYPES. scores turns weighted ballots into a score per
 * choice, and result orders a question's choices by those scores and picks the winners. check
 * validates a vote before it is counted. ranks tells whether a value is a rank (lower is better)
 * or a 0/1 mark.
 */
package org.chorem.pollen.rest.api;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A vote counting method: what a vote value means, and the scores it gives the choices. */
public record Counting(String id, String name, String description, String values, boolean ranks) {

    public static final Map<String, Counting> TYPES = new LinkedHashMap<>();

    static {
        String rank = "a rank, 1 (best) to the number of choices";
        for (Counting type : List.of(new Counting("plurality", "Plurality", "One choice per voter; the most chosen wins.", "1 for the one chosen choice", false),
                new Counting("approval", "Approval", "Any choices per voter; the most approved wins.", "1 for each approved choice", false),
                new Counting("borda", "Borda count", "A choice ranked r of n gets n - r points.", rank, true),
                new Counting("condorcet", "Condorcet (Copeland)", "A point per other choice that more voters rank below it.", rank, true),
                new Counting("instant-runoff", "Instant run-off", "The choices first on fewest ballots go out until one is first on a majority.", rank, true))) {
            TYPES.put(type.id, type);
        }
    }

    public record Rank(String choice, String name, double score, long rank) {
    }

    public record Result(String question, String countingType, List<Rank> ranking, List<String> winners) {
    }

    /** Scores of the choices on these ballots (choice id -> value), each ballot counting with its weight. */
    public Map<String, Double> scores(List<String> choices, List<Map<String, Double>> ballots, List<Double> weights) {
        Map<String, Double> scores = new LinkedHashMap<>();
        choices.forEach(choice -> scores.put(choice, 0.0));
        int n = choices.size();
        if (id.equals("condorcet")) {
            for (String a : choices) {
                for (String b : choices) {
                    double margin = 0;
                    for (int i = 0; i < ballots.size(); i++) {
                        // A ballot that leaves a choice out ranks it n + 1. signum is positive
                        // when a ranks better than b, e.g. ballot {x:1, y:2} gives x a point
                        // against y.
                        margin += weights.get(i) * Math.signum(ballots.get(i).getOrDefault(b, n + 1.0) - ballots.get(i).getOrDefault(a, n + 1.0));
                    }
                    scores.merge(a, margin > 0 ? 1.0 : 0, Double::sum);
                }
            }
        } else if (id.equals("instant-runoff")) {
            Set<String> left = new LinkedHashSet<>(choices);
            for (double round = 0; !left.isEmpty(); round++) {
                Map<String, Double> firsts = new HashMap<>();
                left.forEach(choice -> firsts.put(choice, 0.0));
                for (int i = 0; i < ballots.size(); i++) {
                    double weight = weights.get(i);
                    // Each ballot counts once, for its best-ranked choice still left; a ballot
                    // with none left counts for no one.
                    ballots.get(i).entrySet().stream().filter(e -> left.contains(e.getKey())).min(Map.Entry.comparingByValue())
                            .ifPresent(e -> firsts.merge(e.getKey(), weight, Double::sum));
                }
                double max = Collections.max(firsts.values()), min = Collections.min(firsts.values());
                double total = firsts.values().stream().mapToDouble(Double::doubleValue).sum(), r = round;
                // The count is done when the leader has a strict majority of the counted weight or
                // all remaining choices are tied. A tie includes the case where no ballots were
                // counted.
                boolean done = max * 2 > total || max == min;
                // Choices still in get the round number, plus 1 for the leaders if the count is
                // done, so a choice eliminated earlier keeps a lower score. E.g. ballots
                // {a:1},{a:1},{b:1},{c:1,b:2}: round 0 counts a 2, b 1, c 1 with no majority, so b
                // and c go out at 0. In round 1, a has 2 of 2 and scores 2.
                left.forEach(choice -> scores.put(choice, r + (done && firsts.get(choice) == max ? 1 : 0)));
                if (done) {
                    break;
                }
                // All choices tied at the minimum go out together. min is below max here, so at
                // least one choice stays.
                left.removeIf(choice -> firsts.get(choice) == min);
            }
        } else {
            for (int i = 0; i < ballots.size(); i++) {
                double weight = weights.get(i);
                // Plurality and approval add the weighted value. Borda adds weight × (n - rank),
                // e.g. rank 1 of 3 gives 2 points.
                ballots.get(i).forEach((choice, value) -> scores.merge(choice, weight * (ranks ? n - value : value), Double::sum));
            }
        }
        return scores;
    }

    /** The question's choices from the best score down; all choices tied at the top are winners. */
    public static Result result(Question question, Map<String, Double> scores) {
        double top = scores.values().stream().max(Double::compare).orElse(0.0);
        // Choices are sorted by descending score. A choice's rank is 1 plus the number of strictly
        // higher scores, so tied choices share a rank, e.g. scores 5, 5, 3 give ranks 1, 1, 3.
        return new Result(question.id, question.countingType, question.choices.stream()
                .sorted(Comparator.comparing(choice -> -scores.get(choice.id)))
                .map(choice -> new Rank(choice.id, choice.name, scores.get(choice.id),
                        1 + scores.values().stream().filter(score -> score > scores.get(choice.id)).count()))
                .toList(), question.choices.stream().filter(choice -> scores.get(choice.id) == top).map(choice -> choice.id).toList());
    }

    /** Checks a vote's values against the question's choices and this method. */
    public void check(Question question, Map<String, Double> values) {
        Store.check(question.choices.stream().map(choice -> choice.id).toList().containsAll(values.keySet()), "Not a choice of the question");
        // For rank methods, values must be whole numbers from 1 to the number of choices. For the
        // others, a value must be 0, or 1 where the method is approval or the vote holds exactly
        // one 1, since && binds tighter than ||.
        Store.check(values.values().stream().allMatch(value -> ranks ? value == Math.rint(value) && value >= 1 && value <= question.choices.size()
                : value == 0 || value == 1 && (id.equals("approval") || values.values().stream().filter(v -> v == 1).count() == 1)), "Values for " + id + ": " + this.values);
    }
}
