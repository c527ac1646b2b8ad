package apps;

/**
 * The app's settings for its event server.
 */
public class AppInfo {
    /** The event server's base url (no trailing "/"); runs and tests point it at the stand-in. */
    public String serverUrl = "https://conference-api.example";
}
