package app.filter;

import java.util.function.Predicate;

import app.functions.l_2;

import vm0.k_2;

/**
 * Both kinds run the same test. The result is cast to Boolean, so a non-Boolean result throws
 * ClassCastException and a null result throws NullPointerException.
 */
public final class LambdaPredicate implements Predicate {
    public final int kind;
    public final l_2 function;

    public LambdaPredicate(int kind, l_2 function1) {
        this.kind = kind;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                l_2 tmp0 = this.function;
                k_2.f(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            default:
                l_2 tmp02 = this.function;
                k_2.f(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
        }
    }

}
