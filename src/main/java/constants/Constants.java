package constants;

public class Constants {
    public static final String[] values = {};
}
