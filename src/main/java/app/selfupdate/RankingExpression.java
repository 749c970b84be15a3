/*
 * Parses and evaluates a ranking formula in one pass by recursive descent. Each private method
 * handles one precedence level and calls the next tighter one, and all of them read and advance
 * the shared position pos. From loosest to tightest the levels are ||, &&, !, a single comparison,
 * + and -, * and /, unary minus, then numbers, names, calls and parentheses. evaluate builds a
 * fresh instance per formula, so the position always starts at 0.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An expression of the feed ranking config, evaluated over named feature values: numbers,
 * feature names, + - * /, comparisons (> < =), !, &&, ||, parentheses and the functions Min,
 * Max and Gt (1 when its first argument is greater). True is any value but 0; unknown names read
 * as 0.
 */
public final class RankingExpression {
    private final String text;
    private int pos;
    private final Map<String, Double> values;

    private RankingExpression(String text, Map<String, Double> values) {
        this.text = text;
        this.values = values;
    }

    public static double evaluate(String text, Map<String, Double> values) {
        RankingExpression expression = new RankingExpression(text, values);
        // Example: Max(a, 2) * 3 > 5 with a = 1 evaluates Max(1, 2) = 2, times 3 gives 6, and 6 >
        // 5 gives 1.
        double result = expression.or();
        expression.skipSpaces();
        // Text the grammar stops on, such as the second comparison in a > b > c, is rejected here
        // with the unparsed rest in the message.
        if (expression.pos != text.length()) {
            throw new IllegalArgumentException("Unexpected '" + text.substring(expression.pos) + "' in " + text);
        }
        return result;
    }

    private void skipSpaces() {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    private boolean take(String token) {
        skipSpaces();
        if (text.startsWith(token, pos)) {
            pos += token.length();
            return true;
        }
        return false;
    }

    private static double bool(boolean value) {
        return value ? 1 : 0;
    }

    private double or() {
        double left = and();
        while (take("||")) {
            double right = and();
            // Both sides are always parsed and evaluated, with no short-circuit, and the result is
            // 1 or 0.
            left = bool(left != 0 || right != 0);
        }
        return left;
    }

    private double and() {
        double left = not();
        while (take("&&")) {
            double right = not();
            left = bool(left != 0 && right != 0);
        }
        return left;
    }

    private double not() {
        if (take("!")) {
            // ! binds looser than comparisons, so !a > b means !(a > b), and !!a is 1 for any
            // nonzero a.
            return bool(not() == 0);
        }
        return comparison();
    }

    private double comparison() {
        double left = sum();
        // Only one comparison is taken per level, and only one-character operators exist: in a ==
        // b or a >= b, the second character fails with an expected-value error.
        if (take(">")) {
            return bool(left > sum());
        }
        if (take("<")) {
            return bool(left < sum());
        }
        if (take("=")) {
            return bool(left == sum());
        }
        return left;
    }

    private double sum() {
        double left = product();
        while (true) {
            if (take("+")) {
                // Left-associative: 10 - 3 - 2 is 5.
                left += product();
            } else if (take("-")) {
                left -= product();
            } else {
                return left;
            }
        }
    }

    private double product() {
        double left = unary();
        while (true) {
            if (take("*")) {
                left *= unary();
            } else if (take("/")) {
                double right = unary();
                // Division by zero gives 0 rather than infinity or NaN: a / 0 is 0 for any a.
                left = right == 0 ? 0 : left / right;
            } else {
                return left;
            }
        }
    }

    private double unary() {
        if (take("-")) {
            // Unary minus binds tighter than * and / and may repeat: --3 is 3.
            return -unary();
        }
        return primary();
    }

    private double primary() {
        skipSpaces();
        if (take("(")) {
            double value = or();
            expect(")");
            return value;
        }
        int start = pos;
        // A number is a run of digits and dots read by Double.parseDouble, so .5 reads as 0.5, and
        // a name can never start with a digit.
        if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
                pos++;
            }
            return Double.parseDouble(text.substring(start, pos));
        }
        // Names are letters, digits and underscores; an empty run means no value starts here, as
        // with a stray ) or operator.
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) {
            pos++;
        }
        if (start == pos) {
            throw new IllegalArgumentException("Expected a value at " + pos + " in " + text);
        }
        String name = text.substring(start, pos);
        // A name followed by ( is a call whose arguments are full expressions separated by commas.
        if (take("(")) {
            List<Double> args = new ArrayList<>();
            if (!take(")")) {
                do {
                    args.add(or());
                } while (take(","));
                expect(")");
            }
            return call(name, args);
        }
        Double value = values.get(name);
        // Absent names and NaN values both read as 0: with values {a=2}, a + b is 2.
        return value == null || value.isNaN() ? 0 : value;
    }

    private void expect(String token) {
        if (!take(token)) {
            throw new IllegalArgumentException("Expected '" + token + "' at " + pos + " in " + text);
        }
    }

    private static double call(String function, List<Double> args) {
        // Function names are case-sensitive; Min and Max take the first two arguments, and Gt
        // gives 1 or 0, so Gt(3, 2) is 1.
        switch (function) {
            case "Min":
                return Math.min(args.get(0), args.get(1));
            case "Max":
                return Math.max(args.get(0), args.get(1));
            case "Gt":
                return bool(args.get(0) > args.get(1));
            default:
                throw new IllegalArgumentException("Unknown function " + function);
        }
    }
}
