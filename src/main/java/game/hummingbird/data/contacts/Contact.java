package game.hummingbird.data.contacts;

/**
 * One phone number of a contact, with the contact's display name.
 */
public final class Contact
{
    public String name;
    public String phoneNumber;
}
