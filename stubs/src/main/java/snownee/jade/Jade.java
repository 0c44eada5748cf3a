// Stand-in for Jade's plugin host (snownee.jade.Jade): loads the "jade" entrypoints and builds block tooltips.
package snownee.jade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.config.IPluginConfig;

public final class Jade implements IWailaCommonRegistration, IWailaClientRegistration {

    public static final Jade INSTANCE = new Jade();

    private final List<Map.Entry<Class<? extends class_2586>, IServerDataProvider<BlockAccessor>>> dataProviders = new ArrayList<>();
    private final List<Map.Entry<Class<? extends class_2248>, IBlockComponentProvider>> components = new ArrayList<>();

    private Jade() {}

    public void load() {
        for (IWailaPlugin plugin : FabricLoader.getInstance().getEntrypoints("jade", IWailaPlugin.class)) {
            plugin.register(this);
            plugin.registerClient(this);
        }
    }

    @Override
    public void registerBlockDataProvider(IServerDataProvider<BlockAccessor> dataProvider, Class<? extends class_2586> blockEntityClass) {
        dataProviders.add(Map.entry(blockEntityClass, dataProvider));
    }

    @Override
    public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends class_2248> blockClass) {
        components.add(Map.entry(blockClass, provider));
    }

    /** The server data of the block entity there, then the tooltip lines of the block's components. */
    public List<class_2561> tooltip(class_1937 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        class_2248 block = world.method_8320(pos).method_26204();
        class_2487 data = new class_2487();
        BlockAccessor accessor = new BlockAccessor() {
            @Override public class_2586 getBlockEntity() { return be; }
            @Override public class_2487 getServerData() { return data; }
        };
        // Server data is gathered in the same call here, while Jade requests it from the server
        // and receives it over the network.
        for (var e : dataProviders) if (e.getKey().isInstance(be)) e.getValue().appendServerData(data, accessor);
        List<class_2561> lines = new ArrayList<>();
        // Matching components run in registration order, whereas Jade sorts providers by priority
        // and honours each one's config toggle.
        for (var e : components) if (e.getKey().isInstance(block)) e.getValue().appendTooltip(lines::add, accessor, new IPluginConfig() {});
        return lines;
    }
}
