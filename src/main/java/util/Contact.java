/*
 * Carries the eight fields of a person to be saved as a device contact. They are set once in the
 * constructor and read directly, with getImageUrl returning the same value as the field.
 */
package util;

/**
 * A person to save as a device contact.
 */
public final class Contact {
    public final String name;
    public final String mobile;
    public final String workPhone;
    public final String imageUrl;
    public final String email;
    public final String city;
    public final String company;
    public final String title;

    /**
     * All eight arguments are Strings, so passing them in the wrong order still compiles and
     * silently stores values in the wrong fields.
     */
    public Contact(String name, String mobile, String workPhone, String imageUrl, String email, String city,
            String company, String title) {
        this.name = name;
        this.mobile = mobile;
        this.workPhone = workPhone;
        this.imageUrl = imageUrl;
        this.email = email;
        this.city = city;
        this.company = company;
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
