package h1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for Capacitor's plugin annotation: the name the web page calls the plugin by. */
@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String name();
}
