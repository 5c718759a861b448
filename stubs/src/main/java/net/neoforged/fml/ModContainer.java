// Stand-in for NeoForge's container of a loaded mod.
package net.neoforged.fml;

public class ModContainer {
}
