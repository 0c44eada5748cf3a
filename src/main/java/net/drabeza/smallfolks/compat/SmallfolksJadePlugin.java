/*
 * Shows a trade-good block's trade and quality in the Jade tooltip. On the server, the block
 * entity's non-empty trade and quality strings are copied into Jade's server data tag. On the
 * client, those keys are read back and turned into coloured tooltip lines. The single enum
 * instance is registered twice: as data provider for the block entity class and as component
 * provider for the block class.
 */
package net.drabeza.smallfolks.compat;

import net.minecraft.class_124;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.drabeza.smallfolks.block.TradeGoodBlock;
import net.drabeza.smallfolks.block.entity.TradeGoodBlockEntity;
import net.drabeza.smallfolks.trade.Trade;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;

/** Jade tooltip: shows the trade and quality of a trade-good block. */
public class SmallfolksJadePlugin implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerBlockDataProvider(TradeGoodProvider.INSTANCE, TradeGoodBlockEntity.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        registration.registerBlockComponent(TradeGoodProvider.INSTANCE, TradeGoodBlock.class);
    }

    public enum TradeGoodProvider implements IBlockComponentProvider, IServerDataProvider<BlockAccessor> {
        INSTANCE;

        private static final class_2960 UID = new class_2960("smallfolks", "trade_good");

        @Override
        public class_2960 getUid() {
            return UID;
        }

        @Override
        public void appendServerData(class_2487 data, BlockAccessor accessor) {
            if (accessor.getBlockEntity() instanceof TradeGoodBlockEntity be) {
                // Empty strings are never written, so the matching containsKey check in
                // appendTooltip skips that tooltip line entirely.
                if (!be.getTrade().isEmpty()) data.method_10582("trade", be.getTrade());
                if (!be.getQuality().isEmpty()) data.method_10582("quality", be.getQuality());
            }
        }

        @Override
        public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
            class_2487 data = accessor.getServerData();
            if (data.method_10545("trade")) {
                // When the stored id names no known Trade, byId yields null and the raw id string
                // is shown instead of a display name.
                Trade trade = Trade.byId(data.method_10558("trade"));
                String name = trade != null ? trade.display : data.method_10558("trade");
                tooltip.add(class_2561.method_43470("Trade: " + name).method_27692(class_124.field_1065));
            }
            if (data.method_10545("quality")) {
                // Only the first character is upper-cased, so a stored "fine" shows as "Quality:
                // Fine".
                tooltip.add(class_2561.method_43470("Quality: " + capitalize(data.method_10558("quality")))
                        .method_27692(class_124.field_1080));
            }
        }

        private static String capitalize(String s) {
            // An empty string is returned as is, because charAt(0) would throw on it.
            return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
        }
    }
}
