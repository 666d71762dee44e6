package util;

public class Flags {
    public static boolean enabled = true;
}
