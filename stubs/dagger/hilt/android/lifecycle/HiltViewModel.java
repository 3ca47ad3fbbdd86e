// Stand-in for Hilt's @HiltViewModel marker (hilt-android is an AAR with a heavy tree); the app's
// view models are wired by Koin, so nothing reads it.
package dagger.hilt.android.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltViewModel {
}
