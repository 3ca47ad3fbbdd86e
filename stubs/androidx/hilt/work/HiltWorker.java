// Stand-in for androidx.hilt's @HiltWorker marker (hilt-work is not on Maven Central); the app's
// workers are wired by Koin, so nothing reads it.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
