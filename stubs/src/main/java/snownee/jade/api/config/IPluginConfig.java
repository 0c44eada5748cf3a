// Stand-in for Jade's IPluginConfig (snownee.jade.api.config.IPluginConfig).
package snownee.jade.api.config;

public interface IPluginConfig {
}
