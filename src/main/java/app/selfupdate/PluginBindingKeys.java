/*
 * Integer keys naming multibound sets in the injector. Two names with the same value select the
 * same set, as FLIPPER_PLUGINS and NATIVE_PLUGINS do. All keys are compile-time constants, so Java
 * inlines them into the code that uses them; changing a value reaches a caller only when that
 * caller is recompiled.
 */
package app.selfupdate;

/**
 * Keys of the injector's multibound sets (the set of plugins, listeners or checkers bound under
 * one key); {@link SetProvider} collects the members registered under a key. Each key is its
 * index in the binding table.
 */
public final class PluginBindingKeys {
    /**
     * The numbering has gaps, for example from 0 to 4; a gap is simply an index with no constant
     * in this class.
     */
    public static final int A00 = 0;
    public static final int A04 = 4;
    public static final int A05 = 5;
    public static final int A06 = 6;
    public static final int A07 = 7;
    public static final int A08 = 8;
    public static final int A09 = 9;
    public static final int A0A = 10;
    public static final int A0C = 12;
    public static final int A0G = 16;
    public static final int A0I = 18;
    public static final int A0M = 22;
    public static final int A0O = 24;
    public static final int A0P = 25;
    public static final int A0Q = 26;
    public static final int A0R = 27;
    public static final int A0S = 28;
    public static final int A0U = 30;
    public static final int A0W = 32;
    public static final int A0X = 33;
    public static final int A0Y = 34;
    public static final int A0a = 36;
    public static final int A0b = 37;
    public static final int A0c = 38;
    public static final int A0d = 39;
    public static final int A0e = 40;
    public static final int A0i = 44;
    public static final int A0j = 45;
    public static final int A0l = 47;
    public static final int A0n = 49;
    public static final int A0o = 50;
    public static final int A0p = 51;
    public static final int A0q = 52;
    public static final int A0r = 53;
    public static final int A0s = 54;
    public static final int A0t = 55;
    public static final int A0y = 60;
    public static final int A11 = 63;
    public static final int A12 = 64;
    public static final int A14 = 66;
    public static final int A15 = 67;
    public static final int A16 = 68;
    public static final int A19 = 71;
    public static final int A1A = 72;
    public static final int A1B = 73;
    public static final int A1C = 74;
    public static final int A1D = 75;
    public static final int A1F = 77;
    public static final int A1I = 80;
    public static final int A1L = 83;
    public static final int A1O = 86;
    public static final int A1Q = 88;
    public static final int A1R = 89;
    public static final int A1S = 90;
    public static final int A1T = 91;
    public static final int A1U = 92;
    public static final int A1V = 93;
    public static final int A1Y = 96;
    public static final int A1Z = 97;
    public static final int A1a = 98;
    public static final int A1k = 108;
    public static final int A1y = 122;
    public static final int A22 = 126;
    public static final int A26 = 130;
    public static final int A27 = 131;
    public static final int A28 = 132;
    public static final int A29 = 133;
    public static final int A2B = 135;
    public static final int A2C = 136;
    public static final int A2E = 138;
    public static final int A2O = 148;
    public static final int A2P = 149;
    public static final int A2Q = 150;
    public static final int A2R = 151;
    public static final int A2V = 155;
    public static final int A2X = 157;
    public static final int A2Y = 158;
    public static final int A2a = 160;
    public static final int A2b = 161;
    public static final int A2h = 167;
    /**
     * Set by literal above the lettered run, one past A2h's 167; MEDIA_CHECKERS below skips to
     * 170.
     */
    public static final int CONTROLLER_LISTENERS = 168;
    /**
     * Equal to A11 (63), so registering under either name adds to the same set.
     */
    public static final int FLIPPER_PLUGINS = A11;
    public static final int MEDIA_CHECKERS = 170;
    /**
     * Equal to A12 (64), so NATIVE_PLUGINS and A12 likewise share one set.
     */
    public static final int NATIVE_PLUGINS = A12;

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private PluginBindingKeys() {
    }
}
