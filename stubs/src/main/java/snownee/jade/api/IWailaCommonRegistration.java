// Stand-in for Jade's IWailaCommonRegistration (snownee.jade.api.IWailaCommonRegistration).
package snownee.jade.api;

import net.minecraft.class_2586;

/**
 * Jade's common registration has many more methods; only block data providers are kept here.
 */
public interface IWailaCommonRegistration {
    void registerBlockDataProvider(IServerDataProvider<BlockAccessor> dataProvider, Class<? extends class_2586> blockEntityClass);
}
