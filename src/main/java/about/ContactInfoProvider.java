package about;

import feedback.ContactInfo;

/** Supplies the contact details shown on the about and feedback screens. */
public interface ContactInfoProvider {
    ContactInfo getAboutInfo();
}
