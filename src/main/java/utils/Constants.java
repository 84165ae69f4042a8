package utils;

/** Fixed addresses the screens read. */
public final class Constants {
    /** The help page, shipped in the app's assets and shown by the help screen. */
    public static final String TC_PP_url = "file:///android_asset/help.html";
}
