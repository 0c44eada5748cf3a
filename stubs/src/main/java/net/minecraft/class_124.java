// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting).
package net.minecraft;

public enum class_124 { field_1060, field_1061, field_1065, field_1075, field_1080 }
