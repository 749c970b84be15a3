// Stands in for a class the app added to Guava's package: a pool of the app's strings read by
// number. The pool's text is not part of this code; each number answers a neutral token. Guava's
// Objects extends it, as it extends Guava's own class of this name.
package com.google.common.base;

public abstract class ExtraObjectsMethodsForWeb {

    ExtraObjectsMethodsForWeb() {
    }

    /** The token of pooled string {@code id}: the same number always gives the same token. */
    public static String $const$string(int id) {
        return "str_" + id;
    }
}
