// Stand-in for Minecraft's NbtCompound (net.minecraft.nbt.NbtCompound): typed values by key.
package net.minecraft;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public class class_2487 implements class_2520 {

    /** Values: class_2520 elements, or Byte, Integer, Long and int[] for the numeric tags. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    private static byte typeOf(Object v) {
        if (v instanceof class_2520 e) return e.method_10711();
        if (v instanceof Byte) return 1;
        if (v instanceof Integer) return 3;
        if (v instanceof Long) return 4;
        if (v instanceof int[]) return 11;
        return 0;
    }

    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /**
     * Type 99 never matches here, while the game's compound treats 99 as any numeric type.
     */
    public boolean method_10573(String key, int type) {
        return typeOf(values.get(key)) == type;
    }

    /**
     * Keys come back in insertion order here; the game's compound keeps them in a HashMap with no
     * fixed order.
     */
    public Set<String> method_10541() {
        return values.keySet();
    }

    public class_2520 method_10566(String key, class_2520 element) {
        Object old = values.put(key, element);
        return old instanceof class_2520 e ? e : null;
    }

    public void method_10582(String key, String value) { values.put(key, class_2519.method_23256(value)); }
    public void method_10567(String key, byte value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_10544(String key, long value) { values.put(key, value); }

    public void method_25927(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public String method_10558(String key) {
        return values.get(key) instanceof class_2519 s ? s.value : "";
    }

    public byte method_10571(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long method_10537(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    public boolean method_25928(String key) {
        return values.get(key) instanceof int[] a && a.length == 4;
    }

    public UUID method_25926(String key) {
        int[] a = (int[]) values.get(key);
        return new UUID((long) a[0] << 32 | (a[1] & 0xFFFFFFFFL), (long) a[2] << 32 | (a[3] & 0xFFFFFFFFL));
    }

    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 c ? c : new class_2487();
    }

    public class_2499 method_10554(String key, int elementType) {
        if (values.get(key) instanceof class_2499 l && (l.isEmpty() || l.heldType() == elementType)) return l;
        return new class_2499();
    }

    @Override public byte method_10711() { return 10; }

    @Override
    public class_2487 method_10707() {
        class_2487 copy = new class_2487();
        values.forEach((k, v) -> copy.values.put(k, v instanceof class_2520 e ? e.method_10707()
                : v instanceof int[] a ? a.clone() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof class_2487 c) || !c.values.keySet().equals(values.keySet())) return false;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (!Objects.deepEquals(e.getValue(), c.values.get(e.getKey()))) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int h = 0;
        for (Map.Entry<String, Object> e : values.entrySet()) {
            h += e.getKey().hashCode() ^ Arrays.deepHashCode(new Object[]{e.getValue()});
        }
        return h;
    }
}
