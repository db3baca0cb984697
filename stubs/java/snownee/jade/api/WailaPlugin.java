// Stand-in for Jade's WailaPlugin annotation: marks a plugin class, optionally guarded by a mod id.
package snownee.jade.api;

public @interface WailaPlugin {
    String value() default "";
}
