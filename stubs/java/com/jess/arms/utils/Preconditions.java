/* Stand-in for MVPArms (JessYan) com.jess.arms.utils.Preconditions: only the members LUM calls. */
package com.jess.arms.utils;

public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
