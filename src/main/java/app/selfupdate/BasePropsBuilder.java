/*
 * init must run before building: it keeps the props and merges in their marker extras, read with
 * the context's Android context.
 */
package app.selfupdate;

import java.util.BitSet;

/** Builds surface props in a component context; the props carry their render marker extras. */
public abstract class BasePropsBuilder extends BaseBuilder {

    public void init(ComponentContext context, BaseProps props) {
        this.builtProps = props;
        props.putValues(props.getMarkerExtras(context.androidContext));
    }

    public static void checkArgs(int count, BitSet setFlags, String[] keys) {
        checkRequired(count, setFlags, keys);
    }
}
