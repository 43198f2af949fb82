/*
 * Defines a marker annotation for types that annotates itself; CLASS retention records it in class
 * files, not for runtime reflection.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.coremod;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@PreLaunch
public @interface PreLaunch {
}
