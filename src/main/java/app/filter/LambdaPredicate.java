/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate by invoking the function and unboxing
 * the Boolean it returns.
 */
package app.filter;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public LambdaPredicate(int kind, Function1 function1) {
        this.kind = kind;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Both branches do the same work, so kind never changes the result.
        switch (this.kind) {
            case 0:
                Function1 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                // The function must return a non-null Boolean: null fails on unboxing, and any
                // other type fails the cast.
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            default:
                Function1 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
        }
    }

}
