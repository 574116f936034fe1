package obvatia.bl.customer;

/* Stand-in for the application server's business object (not available here): holds only the members the portal calls. */
public class Address implements java.io.Serializable {
    private String street;
    private String zipCode;
    private String city;
    public String getStreet() { return street; }
    public void setStreet(String street) { this.street = street; }
    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
