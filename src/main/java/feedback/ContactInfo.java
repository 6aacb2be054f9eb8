package feedback;

/** The app's id and support address. */
public final class ContactInfo {
    public final String appId;
    public final String email;

    public ContactInfo(String appId, String email) {
        this.appId = appId;
        this.email = email;
    }
}
