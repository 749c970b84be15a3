package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A WHERE clause of conditions that all must hold.
 */
public class WhereClauseBuilder {
    private final List<WhereCondition> conditions = new ArrayList<>();

    public void add(WhereCondition condition) {
        conditions.add(condition);
    }

    public String getSelection() {
        StringBuilder selection = new StringBuilder();
        for (WhereCondition condition : conditions) {
            selection.append(selection.length() == 0 ? "(" : " AND (").append(condition.selection).append(')');
        }
        return selection.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (WhereCondition condition : conditions) {
            for (String arg : condition.args) {
                args.add(arg);
            }
        }
        return args.toArray(new String[0]);
    }
}
