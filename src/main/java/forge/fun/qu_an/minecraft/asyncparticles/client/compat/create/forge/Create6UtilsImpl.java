/*
 * Returns the map that Create's ContraptionHandler keeps in loadedContraptions_2 for the given
 * client level, keyed by integer and holding weak references to contraption entities.
 */
package forge.fun.qu_an.minecraft.asyncparticles.client.compat.create.forge;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.ContraptionHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;

public class Create6UtilsImpl {
    public static Map<Integer, WeakReference<AbstractContraptionEntity>> loadedContraptions(ClientLevel level) {
        return ContraptionHandler.loadedContraptions_2.get(level);
    }
}
